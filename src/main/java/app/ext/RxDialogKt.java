/*
 * Wraps Rx streams so a progress dialog is shown while they run and dismissed when they end. It
 * also turns a callable into a deferred Observable. The wrapping methods look up an activity from
 * the given context and give each wrapped stream one DialogHolder. The holder gets the
 * subscription's disposable and a delay on subscribe, and it is dismissed from the terminal
 * callbacks. The dialog comes from a provider function the holder calls; mask-taking variants
 * supply a delay of 300 and a default provider.
 */
package app.ext;

import android.app.Activity;
import android.content.Context;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import dialog.DialogHolder;
import dialog.ProgressHandle;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.concurrent.Callable;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.core.Single;

import io.reactivex.rxjava3.disposables.Disposable;

public final class RxDialogKt {
   /**
    * Runs the callable at subscription time and emits its single result. An exception from call(),
    * or a null result rejected by Observable.just, reaches the subscriber as an error through
    * defer.
    */
   private static final ObservableSource justCall(Callable callable) throws Exception {
      Intrinsics.checkNotNullParameter(callable, "$callable");
      return Observable.just(callable.call());
   }

   private static final void dismissDialog(DialogHolder dialogHolder) {
      Intrinsics.checkNotNullParameter(dialogHolder, "$dialogHolder");
      dialogHolder.dismiss();
   }

   /**
    * The holder gets the disposable before it is asked to show, so it already has the disposable
    * whenever the dialog can appear.
    */
   private static final void showDialogOnSubscribe(DialogHolder dialogHolder, long delay, Disposable disposable) {
      Intrinsics.checkNotNullParameter(dialogHolder, "$dialogHolder");
      Intrinsics.checkNotNullExpressionValue(disposable, "it");
      dialogHolder.setDisposable(disposable);
      dialogHolder.show(delay);
   }

   /**
    * The success value is ignored; any success ends the dialog.
    */
   private static final void dismissOnNext(DialogHolder dialogHolder, Object value) {
      Intrinsics.checkNotNullParameter(dialogHolder, "$dialogHolder");
      dialogHolder.dismiss();
   }

   private static final void dismissOnError(DialogHolder dialogHolder, Throwable error) {
      Intrinsics.checkNotNullParameter(dialogHolder, "$dialogHolder");
      dialogHolder.dismiss();
   }

   /**
    * On completion or error, this terminate callback runs after the matching complete or error
    * callback, so dismiss is called twice for each finished stream.
    */
   private static final void dismissOnTerminate(DialogHolder dialogHolder) {
      Intrinsics.checkNotNullParameter(dialogHolder, "$dialogHolder");
      dialogHolder.dismiss();
   }

   private static final void showSingleDialogOnSubscribe(DialogHolder dialogHolder, long delay, Disposable disposable) {
      Intrinsics.checkNotNullParameter(dialogHolder, "$dialogHolder");
      Intrinsics.checkNotNullExpressionValue(disposable, "it");
      dialogHolder.setDisposable(disposable);
      dialogHolder.show(delay);
   }

   private static final void dismissOnSingleError(DialogHolder dialogHolder, Throwable error) {
      Intrinsics.checkNotNullParameter(dialogHolder, "$dialogHolder");
      dialogHolder.dismiss();
   }

   private static final void dismissOnSingleTerminate(DialogHolder dialogHolder) {
      Intrinsics.checkNotNullParameter(dialogHolder, "$dialogHolder");
      dialogHolder.dismiss();
   }

   /**
    * The callable runs once per subscription, not when deferCall itself is called.
    */
   public static final <T> Observable<T> deferCall(Callable<T> callable) {
      Intrinsics.checkNotNullParameter(callable, "callable");
      Observable stream = Observable.defer(() -> justCall(callable));
      Intrinsics.checkNotNullExpressionValue(stream, "defer { Observable.just(callable.call()) }");
      return stream;
   }

   /**
    * Returns the source unchanged when the context is null or no activity can be found from it, so
    * no dialog is ever attempted without an activity.
    */
   public static final <T> Observable<T> withProgressDialog(Observable<T> source, Context context, long delay, Function1<? super Activity, ? extends ProgressHandle> dialogProvider) {
      Intrinsics.checkNotNullParameter(source, "<this>");
      Intrinsics.checkNotNullParameter(dialogProvider, "dialogProvider");
      if(context != null) {
         Activity activity = ActivityKt.findActivity(context);
         if(activity != null) {
            // The provider is not called here. The holder receives it as a function bound to the
            // activity found above and decides when to invoke it.
            final class DialogProviderCall extends Lambda implements Function0 {
               DialogProviderCall() {
                  super(0);
               }

               @Override
               public Object invoke() {
                  return (ProgressHandle)dialogProvider.invoke(activity);
               }
            }

            // One holder is made per wrapping call, so every subscription to the returned
            // Observable shares it.
            DialogHolder dialogHolder = new DialogHolder(new DialogProviderCall());
            // Order in the chain matters. Subscribe shows the dialog; complete and error dismiss
            // it; then terminate, placed last, dismisses again. A disposal before any terminal
            // event reaches none of these dismiss callbacks.
            Observable wrapped = source.doOnSubscribe(disposable -> showDialogOnSubscribe(dialogHolder, delay, disposable)).doOnComplete(() -> dismissDialog(dialogHolder)).doOnError(error -> dismissOnError(dialogHolder, error)).doOnTerminate(() -> dismissOnTerminate(dialogHolder));
            Intrinsics.checkNotNullExpressionValue(wrapped, "doOnSubscribe {\n        …logHolder.dismiss()\n    }");
            source = wrapped;
         }
      }

      return source;
   }

   /**
    * Same rules as withProgressDialog, applied to Single.
    */
   public static final <T> Single<T> withProgressDialogSingle(Single<T> source, Context context, long delay, Function1<? super Activity, ? extends ProgressHandle> dialogProvider) {
      Intrinsics.checkNotNullParameter(source, "<this>");
      Intrinsics.checkNotNullParameter(dialogProvider, "dialogProvider");
      if(context != null) {
         Activity activity = ActivityKt.findActivity(context);
         if(activity != null) {
            final class DialogProviderCallSingle extends Lambda implements Function0 {
               DialogProviderCallSingle() {
                  super(0);
               }

               @Override
               public Object invoke() {
                  return (ProgressHandle)dialogProvider.invoke(activity);
               }
            }

            DialogHolder dialogHolder = new DialogHolder(new DialogProviderCallSingle());
            // Success replaces completion here; otherwise the show and dismiss order matches the
            // Observable form.
            Single wrapped = source.doOnSubscribe(disposable -> showSingleDialogOnSubscribe(dialogHolder, delay, disposable)).doOnSuccess(value -> dismissOnNext(dialogHolder, value)).doOnError(error -> dismissOnSingleError(dialogHolder, error)).doOnTerminate(() -> dismissOnSingleTerminate(dialogHolder));
            Intrinsics.checkNotNullExpressionValue(wrapped, "doOnSubscribe {\n        …logHolder.dismiss()\n    }");
            source = wrapped;
         }
      }

      return source;
   }

   // Bits 2 and 4 of the mask replace the delay and the dialog provider with their default values.
   public static Observable withProgressDialog$default(Observable source, Context context, long delay, Function1 dialogProvider, int mask, Object marker) {
      long actualDelay;
      // With mask 6 both defaults apply: delay 300 and the shared DefaultDialogProvider. With mask
      // 2 only the delay is replaced and the caller's provider is kept.
      if((mask & 2) != 0) {
         actualDelay = 300L;
      } else {
         actualDelay = delay;
      }

      if((mask & 4) != 0) {
         dialogProvider = DefaultDialogProvider.INSTANCE;
      }

      return withProgressDialog(source, context, actualDelay, dialogProvider);
   }

   // Bits 2 and 4 of the mask replace the delay and the dialog provider with their default values.
   public static Single withProgressDialogSingle$default(Single source, Context context, long delay, Function1 dialogProvider, int mask, Object marker) {
      long actualDelay;
      // Mask 4 picks DefaultDialogProviderSingle here; it builds the same wrapper as the
      // Observable default.
      if((mask & 2) != 0) {
         actualDelay = 300L;
      } else {
         actualDelay = delay;
      }

      if((mask & 4) != 0) {
         dialogProvider = DefaultDialogProviderSingle.INSTANCE;
      }

      return withProgressDialogSingle(source, context, actualDelay, dialogProvider);
   }
}
