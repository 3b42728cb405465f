package app.auth2;

import androidx.fragment.app.FragmentActivity;

import com.vk.auth.main.AuthMainRouter;
import com.vk.auth.main.SignUpDataHolder;

/**
 * Runs the sign-up steps for one sign-in activity: it fills the shared data holder and opens the
 * steps through the router, as the strategy info says.
 */
public class SignUpStrategy {
    private final FragmentActivity activity;
    private final SignUpDataHolder holder;
    private final AuthMainRouter router;
    private final SignUpStrategyInfo strategyInfo;

    public SignUpStrategy(FragmentActivity activity, SignUpDataHolder holder, AuthMainRouter router, SignUpStrategyInfo strategyInfo) {
        this.activity = activity;
        this.holder = holder;
        this.router = router;
        this.strategyInfo = strategyInfo;
    }
}
