package app.session2;

import support.TokenGenerator;
import javax.inject.Provider;
import common.NotifyIntents;

import java.util.concurrent.TimeUnit;

/**
 * Current {@link android.app.Application} state and duration.
 */
public class AppSession
{
	/**
	 * @return {@code true} if in foreground, {@code false} if in background.
	 */
	public final boolean foreground;

	public final Provider<TokenGenerator> sessionIdProvider;

	/**
	 * Session id. Lazy initialized on call of {@link #getSessionId()}.
	 */
	public String sessionId;

	/**
	 * Time of session creation.
	 * Required only for {@link #getDuration()}.
	 */
	public final long startNanos;

	public AppSession(Provider<TokenGenerator> sessionIdProvider, boolean foreground)
	{
		this.sessionIdProvider = sessionIdProvider;
		this.foreground = foreground;
		// The monotonic clock is used, so durations are not affected by changes to the wall clock.
		this.startNanos = System.nanoTime();
	}

	public long getDuration()
	{
		long diff = System.nanoTime() - startNanos;

		// A negative difference is thrown as an exception and never returned as a duration.
		if (diff < 0)
			throw new IllegalArgumentException("Diff can't be less than zero");

		// Truncates toward zero, e.g. 2,999,999,999 ns gives 2999 ms.
		return TimeUnit.NANOSECONDS.toMillis(diff);
	}

	public String getSessionId()
	{
		// The id is generated on first use and then reused for the life of this session.
		if (sessionId == null)
			sessionId = sessionIdProvider.get().generate();

		return sessionId;
	}

	@Override
	public String toString()
	{
		boolean debug = NotifyIntents.logsEnabled;

		StringBuilder str = new StringBuilder();

		str.append("AppSession{");
		str.append("foreground=").append(foreground);

		// Only debug mode prints the id, and this call generates it if it was not yet requested.
		if (debug)
			str.append(", sessionId=").append(getSessionId());

		str.append(", duration=").append(getDuration());
		str.append('}');

		return str.toString();
	}
}
