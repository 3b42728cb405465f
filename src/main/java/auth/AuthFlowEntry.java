package auth;

import com.bellalor.core.data.local.VacancyActionContext;

/**
 * A sign-up flow that can be started for an entry point. start answers false when the flow does
 * not apply, null when it is already running for that entry point, true once it has started.
 */
public interface AuthFlowEntry {
    Boolean start(VacancyActionContext inputEntryPoint, String authType);
}
