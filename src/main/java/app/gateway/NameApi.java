package app.gateway;

import profile.Gender;
import reactive.AuthMethodStream;

/**
 * Each check comes in a full-name form and a first/last-name form.
 */
public interface NameApi {

    AuthMethodStream<Boolean> validateName(String fullName);

    AuthMethodStream<Gender> guessGenderByName(String fullName);

    AuthMethodStream<Boolean> validateNames(String firstName, String lastName);

    AuthMethodStream<Gender> guessGenderByNames(String firstName, String lastName);
}
