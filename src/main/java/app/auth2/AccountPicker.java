/*
 * Contract for showing a list of accounts together with a listener and a bitmap.
 */
package app.auth2;

import android.content.Context;
import android.graphics.Bitmap;

import com.vk.jalsavel.JalsaVelInfo;

import java.util.List;

public interface AccountPicker {
   void show(Context context, List<JalsaVelInfo> accounts, AccountPickerListener listener, Bitmap bitmap);
}
