/*
 * Declares name checks and gender guesses, each for one full name or for a first and last name
 * pair.
 */
package app.gateway;

import profile.Gender;
import io.reactivex.rxjava3.core.Observable;

public interface NameApi {

    Observable<Boolean> validateName(String fullName);

    Observable<Gender> guessGenderByName(String fullName);

    Observable<Boolean> validateNames(String firstName, String lastName);

    Observable<Gender> guessGenderByNames(String firstName, String lastName);
}
