/*
 * Provides a base AuthRouter that answers country, pattern and range queries from CountryHelper
 * and constants, and sends phone validation to the superapp auth API. Blocking lookups are wrapped
 * in fromCallable and run on the computation or io scheduler. Results are observed on the Android
 * main thread and passed through guard or guardSingle, using the protected asApiRequest and
 * subscribeOnMain helpers. validatePhone stores each returned sid in SidStore before the result
 * reaches subscribers. Subclasses may override defaultMinAge and defaultMaxAge, which feed the
 * range lookup.
 */
package app.signup2

import android.content.Context
import com.vk.api.sdk.internal.ApiCommand
import com.vk.auth.enterphone.choosecountry.Country
import com.vk.auth.main.AuthRouter
import com.vk.superapp.api.dto.auth.VkAuthValidatePhoneResult
import app.config.AppConfig
import app.superapp.api.AppServices
import countries.CountryHelper
import funnel.SidStore
import funnel.guard
import funnel.guardSingle
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.regex.Pattern

abstract class AbstractPhoneAuthProvider(context: Context) : AuthRouter {
    protected val appContext: Context = context.applicationContext

    /**
     * The alternation tries the 8-digit branch first, so find() on "123456789" matches "12345678"
     * rather than a shorter run, while matches() accepts exactly 4, 6 or 8 digits.
     */
    private val codePattern = Pattern.compile("\\d{8}|\\d{6}|\\d{4}")
    private val eightDigitPattern = Pattern.compile("\\d{8}")

    override fun getDefaultCountry(): Country {
        return CountryHelper.getDefaultCountry(appContext)
    }

    override fun getCountries(): Observable<List<Country>> {
        // fromCallable defers the CountryHelper lookup until subscription, so it runs on the
        // computation scheduler instead of on the caller's thread.
        return Observable.fromCallable {
            CountryHelper.getCountries(appContext)
        }.subscribeOnMain(Schedulers.computation())
    }

    override fun getRequestCode(): Int = CODE_LENGTH

    override fun getActivityResultListener(): AuthRouter.ActivityResultListener =
        AuthRouter.ActivityResultListener.DEFAULT.noOp

    override fun getPhonePattern(): Pattern = codePattern

    override fun getEmailPattern(): Pattern = eightDigitPattern

    override fun getAuthMode(): Int = PASSWORD_LENGTH

    /**
     * Open so that subclasses can change it; it is passed with defaultMaxAge as the fallback
     * bounds to CountryHelper.getAgeRange in getPhoneMask.
     */
    open val defaultMinAge: Int = 14

    open val defaultMaxAge: Int = 116

    override fun getPrivacyUrl(): String? = null

    override fun getTermsUrl(): String? = null

    private val acceptanceState: AuthRouter.AcceptanceState = AuthRouter.AcceptanceState.UNKNOWN

    /**
     * Final, so every subclass keeps the sid-saving step; doOnNext stores the sid of each emitted
     * result before it reaches guard and the subscriber.
     */
    final override fun validatePhone(
        phone: String?,
        sid: String?,
        isCallRequired: Boolean,
        isSignUp: Boolean,
        isFromExchange: Boolean,
        isPasswordRequired: Boolean,
    ): Observable<VkAuthValidatePhoneResult> {
        return AppServices.getSuperappApi().auth.validatePhone(phone, sid, isCallRequired, isSignUp, isFromExchange, isPasswordRequired)
            .doOnNext { result -> SidStore.saveSid(result.sid) }
            .guard()
    }

    override fun getPhoneMask(country: Country?): Single<Pair<Int, Int>> {
        // Emits the Pair built by CountryHelper.getAgeRange from the country and the default
        // bounds, which are 14 and 116 unless a subclass overrides them.
        return Single.fromCallable {
            CountryHelper.getAgeRange(appContext, country, defaultMinAge, defaultMaxAge)
        }.subscribeOnMain(Schedulers.computation())
    }

    // Runs the API command on the io scheduler and delivers the result on the main thread.
    protected fun <T : Any> ApiCommand<T>.asApiRequest(): Observable<T> {
        // execute blocks, so fromCallable with subscribeOn(io) keeps the call off the main thread,
        // and AppConfig.INSTANCE.service is read only at subscription time.
        return Observable.fromCallable { execute(AppConfig.INSTANCE.service) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .guard()
    }

    /**
     * A shared pipeline tail: work runs on the given scheduler, results arrive on the main thread,
     * and then guard is applied; the Single overload below does the same with guardSingle.
     */
    protected fun <T : Any> Observable<T>.subscribeOnMain(subscribeScheduler: Scheduler): Observable<T> {
        return subscribeOn(subscribeScheduler)
            .observeOn(AndroidSchedulers.mainThread())
            .guard()
    }

    protected fun <T : Any> Single<T>.subscribeOnMain(subscribeScheduler: Scheduler): Single<T> {
        return subscribeOn(subscribeScheduler)
            .observeOn(AndroidSchedulers.mainThread())
            .guardSingle()
    }

    private companion object {
        private const val CODE_LENGTH = 4
        private const val PASSWORD_LENGTH = 6
    }
}
