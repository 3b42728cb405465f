/*
 * Holds a LogoutReason and, when invoked with an AuthFlowListener, passes it to onValidationFailed
 * and returns Unit. Any other argument type fails the cast with ClassCastException.
 */
package app.auth.router;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;
import app.auth2.AuthFlowListener;


import com.vk.auth.validation.LogoutReason;



/**
 * Passes the validation info to the given auth flow listener.
 */
final class ValidationLambda extends Lambda implements Function1 {

	final LogoutReason validationInfo;

	@Override
	public Object invoke(Object obj) {
		AuthFlowListener it = (AuthFlowListener) obj;
		it.onValidationFailed(validationInfo);
		return Unit.INSTANCE;
	}

	ValidationLambda(LogoutReason validationInfo) {
		// The 1 is the lambda's arity, matching the single argument invoke expects.
		super(1);
		this.validationInfo = validationInfo;
	}
}
