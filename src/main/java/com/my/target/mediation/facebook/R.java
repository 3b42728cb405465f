package com.my.target.mediation.facebook;

public final class R {

	private R() {
	}
}
