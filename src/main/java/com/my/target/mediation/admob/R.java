package com.my.target.mediation.admob;

public final class R {

	private R() {
	}
}
