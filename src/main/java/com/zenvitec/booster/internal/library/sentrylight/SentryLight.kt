/*
 * Reports crashes from this library and then lets the crash continue as it would have without it.
 * The constructor saves the current default uncaught-exception handler and installs this object in
 * its place. On a crash, uncaughtException builds a SentryEvent from the current userId and the
 * shared tags. Events with no library frame are skipped. The rest are sent on the io scheduler,
 * and both the success and failure paths end in delegateUncaughtException, which passes the crash
 * to the saved handler. The companion's init creates the instance, and destroy restores the saved
 * handler and clears any pending sends.
 */
package com.zenvitec.booster.internal.library.sentrylight

import android.os.Process
import com.zenvitec.booster.internal.library.logger.BuzzLog
import com.zenvitec.booster.internal.library.sentrylight.di.DaggerSentryLightComponent
import com.zenvitec.booster.internal.library.sentrylight.di.SentryScope
import com.zenvitec.booster.internal.library.sentrylight.dto.SentryEvent
import com.zenvitec.booster.internal.library.sentrylight.dto.SentryStoreResponse
import com.zenvitec.booster.internal.library.sentrylight.dto.mapper.SentryConfigMapper
import com.zenvitec.booster.internal.library.sentrylight.network.SentryAPI
import com.google.gson.JsonObject
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import kotlin.jvm.JvmStatic
import kotlin.system.exitProcess

@SentryScope
internal class SentryLight private constructor(dsn: String) : Thread.UncaughtExceptionHandler {
    @Inject
    internal lateinit var sentryAPI: SentryAPI

    /**
     * Every event gets a reference to this one object, so tags added with addTag appear in all
     * later reports.
     */
    private val tags: JsonObject
    /**
     * Saved before this object replaces it, so that crashes can be forwarded here and destroy can
     * restore it.
     */
    private val defaultHandler: Thread.UncaughtExceptionHandler?
    private val disposables: CompositeDisposable
    private var userId: String? = null

    private fun captureException(throwable: Throwable, onComplete: () -> Unit) {
        // If Dagger left the API unset, nothing can be sent, so the crash goes straight on to
        // delegation.
        if (!::sentryAPI.isInitialized) {
            onComplete()
            return
        }
        val sentryEvent = SentryEvent(message = throwable.message, userId = userId, tags = tags, throwable = throwable)
        // A crash with no library frame is not sent and is delegated immediately.
        if (!hasLibraryFrame(sentryEvent)) {
            onComplete()
            return
        }
        // There is no observeOn, so onComplete runs on the io thread. It runs after both success
        // and failure, so the saved handler is always reached.
        val disposable = sentryAPI.sendEvent(sentryEvent).subscribeOn(Schedulers.io())
            .subscribe({ response: SentryStoreResponse ->
                onStoreSuccess(onComplete, response)
            }) { e: Throwable -> onStoreFailure(throwable, onComplete, e) }
        // Kept so that destroy can cancel a send that is still in flight.
        disposables.add(disposable)
    }

    fun addTag(key: String, value: String) {
        tags.addProperty(key, value)
    }

    fun setUserId(userId: String?) {
        this.userId = userId
    }

    override fun uncaughtException(thread: Thread, throwable: Throwable) {
        // The previous handler runs only once the send has finished, or straight away if nothing
        // is sent.
        captureException(throwable) { delegateUncaughtException(thread, throwable) }
    }

    private fun delegateUncaughtException(thread: Thread, throwable: Throwable) {
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(thread, throwable)
        } else {
            // With no previous handler, the process kills itself by pid and then exits the JVM
            // with status 10 if it is still running.
            Process.killProcess(Process.myPid())
            exitProcess(10)
        }
    }

    // Only crashes with a stack frame from this library are reported.
    private fun hasLibraryFrame(sentryEvent: SentryEvent): Boolean {
        sentryEvent.exception.values.forEach { sentryExceptionValue ->
            sentryExceptionValue.stacktrace.frames.forEach { sentryStackTraceFrame ->
                if (sentryStackTraceFrame.filename.contains("com.zenvitec.booster")) {
                    return true
                }
            }
        }
        return false
    }

    companion object {
        @Volatile
        internal var instance: SentryLight? = null

        @JvmStatic
        fun init(dsn: String): SentryLight {
            // Each call builds a new instance. That instance saves whatever handler is current, so
            // a second init chains to the first instance.
            synchronized(this) { instance = SentryLight(dsn) }
            return instance!!
        }

        @JvmStatic
        fun destroy() {
            // When there is no instance, this sets the default handler to null.
            Thread.setDefaultUncaughtExceptionHandler(instance?.defaultHandler)
            instance?.disposables?.clear()
            instance = null
        }

        private fun onStoreSuccess(onComplete: () -> Unit, response: SentryStoreResponse) {
            BuzzLog.d("SentryLight", "store succeed: " + response.id)
            onComplete()
        }

        private fun onStoreFailure(throwable: Throwable, onComplete: () -> Unit, e: Throwable) {
            BuzzLog.e("SentryLight", "store failure: ${throwable.message},\n Caused by: ${e.message}")
            onComplete()
        }
    }

    /**
     * Injection runs first and registration runs last, so the handler never receives a crash
     * before its fields are set.
     */
    init {
        val sentryConfig = SentryConfigMapper().of(dsn)
        DaggerSentryLightComponent.builder()
            .setSentryConfig(sentryConfig)
            .build()
            .inject(this)
        tags = JsonObject()
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler()
        disposables = CompositeDisposable()
        Thread.setDefaultUncaughtExceptionHandler(this)
    }
}
