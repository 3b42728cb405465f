package app.vk;

/** Permissions a VK sign-in asks for. */
public enum VkPermission {
    EMAIL,
    OFFLINE
}
