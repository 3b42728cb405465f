package jalsavel;

/**
 * An account the host has signed in, handed to the silent-login helper through
 * JalsaVelInfoProvider.setAccounts.
 */
public final class AuthAccount {
}
