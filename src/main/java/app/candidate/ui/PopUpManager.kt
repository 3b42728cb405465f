/*
 * Runs queued pop-up actions one at a time and publishes the queue's progress as LiveData.
 * showNext takes the head of the queue and runs its action, or marks the queue COMPLETED once it
 * is empty. onClosed and onFinished both call showNext, so each pop-up moves the queue on when it
 * ends. pauseQueue and setWaiting only set WAITING and leave the queue untouched. launchIfEligible
 * does not touch the queue at all.
 */
package app.candidate.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.bellalor.core.App
import com.bellalor.core.data.local.LocalCache
import com.bellalor.core.data.local.VacancyActionContext
import com.bellalor.core.ui.activity.BaseActivity
import com.bellalor.core.util.Logger2
import java.util.LinkedList
import java.util.Queue

abstract class PopUpManager(private val activity: BaseActivity) : PopUpHost {

    abstract fun showPopUp()

    val hostActivity: BaseActivity
        get() = activity

    private val popUps: Queue<PopUp> = LinkedList()

    val popUpQueue: Queue<PopUp>
        get() = popUps

    private val state: MutableLiveData<TaskState> = MutableLiveData(TaskState.INIT)

    val queueState: LiveData<TaskState>
        get() = state

    fun showNext() {
        if (!popUps.isEmpty()) {
            // State is set before the action runs, so observers see IN_PROGRESS even if the action
            // itself finishes the pop-up at once.
            state.value = TaskState.IN_PROGRESS
            val popUp = popUps.remove()
            popUp.action()
            Logger2.debug("POPUP", "Remain popups: $popUps")
        } else {
            state.value = TaskState.COMPLETED
            Logger2.debug("POPUP", "PopUps completed: $popUps")
        }
    }

    fun pauseQueue() {
        state.value = TaskState.WAITING
    }

    open fun launchIfEligible(
        activity: BaseActivity?,
        entryPoint: VacancyActionContext,
        vacancyId: String?,
        employerId: String?
    ): Boolean {
        // A missing cached candidate or recruiter counts as not needing registration, so true is
        // returned only when runAction was started.
        val mayLaunch = (LocalCache.getCandidate()?.needRegistration ?: false) ||
                (LocalCache.getRecruiter()?.needRegistration ?: false)
        if (mayLaunch) {
            App.getInstance().actionsProvider.forActivity(activity)
                .runAction(activity, entryPoint, vacancyId, employerId)
            return true
        }
        return false

    }

    override fun onClosed() {
        showNext()
    }

    override fun onFinished() {
        showNext()
    }

    override fun setWaiting() {
        state.value = TaskState.WAITING
    }

    companion object
}
