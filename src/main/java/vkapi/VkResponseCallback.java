package vkapi;

/** Result of a VK API request: the parsed answer, or the error. */
public interface VkResponseCallback<T> {
    void onSuccess(T result);

    void onFailure(Exception e);
}
