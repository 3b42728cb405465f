/*
 * Display contract the presenter drives: it receives each state change and the chosen account's
 * info, which may be null.
 */
package app.fastlogin;

import com.vk.jalsavel.JalsaVelInfo;

public interface FastLoginView {
    
    void setState(SilentLoginState state);
    
    void showJalsaVelInfo(JalsaVelInfo info);
}
