// Stand-in for the maker's sign-in SDK (the signed-in user's profile it keeps): the fields it is built from.
package account.signing;

public final class UserInfo {

    private final String firstName;
    private final String lastName;
    private final String phone;
    private final String photo200;
    private final String email;
    private final String sixth;
    private final String seventh;

    public UserInfo(String firstName, String lastName, String phone, String photo200, String email, String sixth, String seventh) {
        this.firstName = firstName;
        this.lastName = lastName;
        this.phone = phone;
        this.photo200 = photo200;
        this.email = email;
        this.sixth = sixth;
        this.seventh = seventh;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getPhone() {
        return phone;
    }

    public String getPhoto200() {
        return photo200;
    }

    public String getEmail() {
        return email;
    }
}
