package auth.signin;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.internal.SignInConfiguration;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Builds a SignInConfiguration from a parcel.
 */
public final class SignInConfigurationCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        String str = null;
        int end = SafeParcelReader.N(parcel);
        GoogleSignInOptions googleSignInOptions = null;
        // Field id 2 sets str and 5 sets the options; every other id goes to M, and either value
        // stays null if its field is absent.
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.D(parcel);
            switch (SafeParcelReader.v(header)) {
                case 2:
                    str = SafeParcelReader.p(parcel, header);
                    break;
                case 5:
                    googleSignInOptions = SafeParcelReader.o(parcel, header, GoogleSignInOptions.CREATOR);
                    break;
                default:
                    SafeParcelReader.M(parcel, header);
                    break;
            }
        }
        SafeParcelReader.u(parcel, end);
        return new SignInConfiguration(str, googleSignInOptions);
    }

    @Override
    public final Object[] newArray(int i) {
        // Array of length i for Parcelable array creation.
        return new SignInConfiguration[i];
    }
}
