/*
 * Binds to Android services by ComponentName and keeps one ServiceBinder entry per component in a
 * concurrent map. getOrBindConnection reuses an entry that already has a result, or creates or
 * resets one, puts it in state 0 and calls bindService. The connection callbacks then set state 1
 * and count down the latch, or clear the result and set state 2 on disconnect. awaitService waits
 * on that latch within one shared timeout. Subclasses supply the intent action and fill the entry
 * in onServiceBound. appContext must be assigned before any bind.
 */
package app.binding;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import kotlin.Unit;

import java.util.Comparator;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantLock;

public abstract class ServiceConnector<T> {
	/**
	 * Orders strings by String.compareTo. The ComponentName comparator built in the constructor
	 * compares package names through it.
	 */
	private final Comparator<String> nameComparator;
	/**
	 * One entry per component. An entry is put here before bindService runs, so the connection
	 * callbacks can look it up by component.
	 */
	private final ConcurrentHashMap<ComponentName, ServiceBinder<T>> connections;
	/**
	 * Exposed to subclasses through getLock. The methods here synchronize on each entry's
	 * getSelf() object instead.
	 */
	private final ReentrantLock lock;
	public Context appContext;

	public ServiceConnector() {
		this.nameComparator = new Comparator<String>() {
			@Override
			public int compare(String name1, String name2) {
				Intrinsics.checkNotNullExpressionValue(name2, "o2");
				return name1.compareTo(name2);
			}
		};
		Comparator<ComponentName> comparator = new Comparator<ComponentName>() {
			@Override
			public int compare(ComponentName componentName1, ComponentName componentName2) {
				return ServiceConnector.this.nameComparator
						.compare(componentName1 == null ? null : componentName1.getPackageName(),
						componentName2 == null ? null : componentName2.getPackageName());
			}
		};
		this.connections = new ConcurrentHashMap();
		this.lock = new ReentrantLock();
	}

	public abstract String getIntentName();

	public abstract void onServiceBound(ServiceBinder<T> binder, IBinder iBinder);

	/**
	 * Time left from one overall budget, never negative. With startAt 1000, timeOut 500 and now
	 * 1300 it returns 200. At now 1600 it returns 0, so a latch await then returns at once.
	 */
	protected final long remainingTimeout(long startAt, long timeOut) {
		return Math.max(timeOut-(System.currentTimeMillis()-startAt), 0);
	}

	/**
	 * appContext must be assigned before any bind. When it is null, Intrinsics.throwUninitializedPropertyAccessException("appContext") is called.
	 */
	public Context getAppContext() {
		Context context = this.appContext;
		if (context == null) {
			Intrinsics.throwUninitializedPropertyAccessException("appContext");
		}
		return context;
	}

	protected final ReentrantLock getLock() {
		return this.lock;
	}

	protected final ConcurrentHashMap<ComponentName, ServiceBinder<T>> getConnections() {
		return this.connections;
	}

	/**
	 * Each round calls getOrBindConnection. A failed bind leaves res null and uses up one round.
	 * An entry that already has a result returns it at once. Otherwise the round waits on the
	 * latch for the time still left from startAt, so all rounds share one budget. A timed-out or
	 * interrupted wait returns null immediately. After three rounds without a result, null is
	 * returned.
	 */
	protected final T awaitService(final ComponentName component, long startAt, long timeOut) {
		Intrinsics.checkNotNullParameter(component, "component");
		T res = null;
		final long startFrom = startAt;
		long startAtTimes = timeOut;
		// Up to three attempts to get a connected service within the timeout
		int tryAttachTimes = 3;
		while (true) {
			T t = res;
			if (t != null) {
				return t;
			}
			if (tryAttachTimes > 0) {
				ServiceBinder<T> lazyEntry = getOrBindConnection(component);
				if (lazyEntry != null) {
					long d;
					t = lazyEntry.getResult();
					if (t != null) {
						return t;
					}
					d = remainingTimeout(startFrom, startAtTimes);
					boolean awaitResult = false;
					try {
						awaitResult = lazyEntry.getLatch().await(d, TimeUnit.MILLISECONDS);
					} catch (InterruptedException e) {
						// The interrupt flag is restored. awaitResult stays false, so the method
						// returns null.
						Thread.currentThread().interrupt();
					}
					if (!awaitResult) {
						return null;
					}
					t = lazyEntry.getResult();
					// If the entry just awaited has no result, the entry currently in the map for
					// this component is checked too.
					if (t == null) {
						ServiceBinder<T> serviceBinder = (ServiceBinder) this.connections.get(component);
						t = serviceBinder == null ? null : serviceBinder.getResult();
					}
				}
				res = t;
				tryAttachTimes--;
			} else {
				return res;
			}
		}
	}

	/**
	 * Returns a ready entry without binding again. Otherwise it returns the created or reused
	 * entry when bindService accepts the intent, and null when bindService returns false or
	 * throws.
	 */
	protected final ServiceBinder<T> getOrBindConnection(final ComponentName component) {
		Intrinsics.checkNotNullParameter(component, "component");
		final Ref.ObjectRef<ServiceBinder<T>> holder = new Ref.ObjectRef<>();
		ServiceBinder serviceBinder = (ServiceBinder) this.connections.get(component);
		holder.element = serviceBinder;
		boolean hasResult = false;
		if ((serviceBinder == null ? null : serviceBinder.getResult()) != null) {
			hasResult = true;
		}
		if (hasResult) {
			return holder.element;
		}
		CountDownLatch latch = new CountDownLatch(1);
		ServiceBinder result;
		if (holder.element == null) {
			ServiceConnection connection = new ServiceConnection() {
				public void onServiceConnected(ComponentName name, IBinder binder) {
					ServiceBinder<T> entry = (ServiceBinder) ServiceConnector.this.getConnections().get(component);
					if (entry != null) {
						synchronized (entry.getSelf()) {
							// onServiceBound receives holder.element, the entry this call created or
							// reused, rather than entry.
							ServiceConnector.this.onServiceBound(holder.element, binder);
							// onServiceBound runs before countDown, so a thread woken in
							// awaitService sees whatever result onServiceBound stored.
							entry.setState(1);
							entry.getLatch().countDown();
							Unit unit = Unit.INSTANCE;
						}
					}
				}

				public void onServiceDisconnected(ComponentName name) {
					ServiceBinder<T> entry = (ServiceBinder) ServiceConnector.this.getConnections().get(component);
					if (entry != null) {
						synchronized (entry.getSelf()) {
							// Clearing the result stops getOrBindConnection from treating the
							// entry as ready. State 2 makes the next call swap in a fresh latch.
							entry.setResult(null);
							entry.setState(2);
							Unit unit = Unit.INSTANCE;
						}
					}
				}
			};
			result = new ServiceBinder(latch, connection);
			holder.element = result;
			this.connections.put(component, holder.element);
		} else {
			synchronized (holder.element.getSelf()) {
				// A disconnected entry gets a fresh latch for the new binding
				if (holder.element.getState() != 0 && holder.element.getState() != 1 && holder.element.getState() == 2) {
					// Counting the old latch down first releases any thread still waiting on it
					// before it is replaced.
					holder.element.getLatch().countDown();
					holder.element.setLatch(latch);
				}
				Unit unit = Unit.INSTANCE;
			}
		}
		result = holder.element;
		synchronized (result.getSelf()) {
			result = holder.element;
			// Every path that reaches bindService marks the entry as binding, whatever its earlier
			// state.
			result.setState(0);
			Unit unit1 = Unit.INSTANCE;
		}
		boolean isAttached = false;
		Intent serviceIntent = new Intent(getIntentName()).setComponent(component);
		Intrinsics.checkNotNullExpressionValue(serviceIntent, "Intent(intentName)\n     \u2026 .setComponent(component)");
		try {
			isAttached = getAppContext().bindService(serviceIntent, holder.element.getConnection(), 1);
		} catch (Exception e) {
			isAttached = false;
		}
		return isAttached ? holder.element : null;
	}
}
