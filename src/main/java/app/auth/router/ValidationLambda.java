package app.auth.router;

import app.auth2.AuthFlowListener;

import c20.l_2;

import com.vk.auth.validation.a_2;

import d20.j_2;

import s10.s_2;

/**
 * Passes the validation info to the given auth flow listener.
 */
final class ValidationLambda extends j_2 implements l_2 {

	final a_2 validationInfo;

	@Override
	public Object a(Object obj) {
		// The only argument must be an AuthFlowListener, or the cast throws; the stored info is
		// passed on unchanged.
		AuthFlowListener it = (AuthFlowListener) obj;
		it.onValidationFailed(validationInfo);
		return s_2.a;
	}

	ValidationLambda(a_2 validationInfo) {
		super(1);
		this.validationInfo = validationInfo;
	}
}
