/*
 * Turns emitted responses that carry a failure code into RxJava errors, then resubscribes to the
 * source after a one-second timer for some errors, up to AppUtils.RETRY_COUNT attempts. Each
 * extension first checks items in flatMap, where success codes and other item types pass through
 * unchanged. Its retryWhen then zips each failure with a counter from Observable.range into a
 * RetryException, and the count decides whether to retry or end with the error. The three
 * extensions differ in the response type they check and in the errors they retry.
 */
package fr.allano.suiviconsobbox.core.transformer

import fr.allano.suiviconsobbox.api.AuthEndPoints
import fr.allano.suiviconsobbox.core.data.Session
import fr.allano.suiviconsobbox.core.exception.AccessTokenException
import fr.allano.suiviconsobbox.core.exception.RetryException
import fr.allano.suiviconsobbox.core.exception.StatusException
import fr.allano.suiviconsobbox.core.utils.AppUtils
import fr.allano.suiviconsobbox.core.utils.LogApi
import fr.allano.suiviconsobbox.model.response.ExceptionResponse
import fr.allano.suiviconsobbox.model.response.StatusResponse
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import java.net.SocketTimeoutException
import java.util.concurrent.TimeUnit

/**
 * Only a SocketTimeoutException is retried. Status 2 becomes an AccessTokenException and any other
 * nonzero status a StatusException, and both end the stream at their first occurrence.
 */
fun <T: Any> Observable<T>.applyRetryWithAuth(authEndPoints: AuthEndPoints,
                                              session: Session) : Observable<T> {
    // This counts attempts, not retries: with a RETRY_COUNT of 3, failures counted 1 and 2
    // resubscribe and the third is emitted. A count of zero leaves the range empty, so the stream
    // completes without emitting the error.
    val maxNumberofRetries = AppUtils.RETRY_COUNT
    val retryWaitMillis = 1000
    return flatMap { response ->
        LogApi.i("DEBUG","[RetryTransformer] applyRetryWithAuth flatMap response : $response")
        if (response is StatusResponse) {
            // A null status falls through to StatusException, reported as status 0 with an empty
            // message.
            if (response.status == 0) Observable.just(response)
            else if (response.status == 2) Observable.error(AccessTokenException())
            else Observable.error(StatusException(status = if (response.status != null) response.status!! else 0, statusMsg = if (response.statusMsg != null) response.statusMsg!! else ""))
        } else Observable.just(response)
    }.retryWhen { attempts ->
        attempts.zipWith(Observable.range(1, maxNumberofRetries), BiFunction<Throwable, Int, RetryException> { t, i ->
            RetryException(t, i) })
                .flatMap {
                    LogApi.e("DEBUG","[RetryTransformer] applyRetryWithAuth retryWhen zipWith throwable : ${it.count} / $maxNumberofRetries - ${it.throwable}")
                    // The count is checked first, so a timeout on the last attempt is emitted
                    // rather than retried.
                    if (it.count >= maxNumberofRetries) Observable.error(it.throwable)
                    else if (it.throwable is SocketTimeoutException) Observable.timer(retryWaitMillis.toLong(), TimeUnit.MILLISECONDS)
                    else Observable.error(it.throwable)
                }
    }
}

/**
 * Retries any error, including the StatusException and AccessTokenException raised from the
 * status, with a one-second wait before each new subscription.
 */
fun <T: Any> Observable<T>.applyRetry() : Observable<T> {
    val maxNumberofRetries = AppUtils.RETRY_COUNT
    val retryWaitMillis = 1000
    return flatMap { response ->
        if (response is StatusResponse)
            if (response.status == 0) {
                LogApi.i("DEBUG", "[RetryTransformer] applyRetry flatMap just")
                Observable.just(response)
            } else {
                LogApi.e("DEBUG", "[RetryTransformer] applyRetry flatMap response status : ${response.status}")
                if (response.status == 2) Observable.error(AccessTokenException())
                else Observable.error(StatusException(status = if (response.status != null) response.status!! else 0, statusMsg = if (response.statusMsg != null) response.statusMsg!! else ""))
            }
        else {
            LogApi.i("DEBUG","[RetryTransformer] applyRetry flatMap just")
            Observable.just(response)
        }
    }.retryWhen { attempts ->
        attempts.zipWith(Observable.range(1, maxNumberofRetries), BiFunction<Throwable, Int, RetryException> { t, i ->
            RetryException(t, i) })
                .flatMap {
                    LogApi.e("DEBUG","[RetryTransformer] applyRetry retryWhen zipWith throwable : ${it.count} / $maxNumberofRetries - ${it.throwable}")
                    if (it.count >= maxNumberofRetries) {
                        // On the final attempt any RuntimeException is replaced by an
                        // AccessTokenException. A checked exception such as a
                        // SocketTimeoutException is emitted as it is.
                        if(it.throwable is RuntimeException) it.throwable = AccessTokenException()
                        Observable.error(it.throwable)
                    }
                    else Observable.timer(retryWaitMillis.toLong(), TimeUnit.MILLISECONDS)
                }
    }
}

/**
 * Retries only on SocketTimeoutException; an ExceptionResponse with error code 1
 * is turned into an AccessTokenException.
 */
fun <T: Any> Observable<T>.applySocketTimeoutRetry() : Observable<T> {
    val maxNumberofRetries = AppUtils.RETRY_COUNT
    val retryWaitMillis = 1000
    return flatMap { response ->
        LogApi.i("DEBUG","[RetryTransformer] applySocketTimeoutRetry flatMap response : $response")
        // Other nonzero codes become a StatusException carrying the code and the result text.
        if (response is ExceptionResponse) {
            if (response.errorCode == 0) {
                LogApi.i("DEBUG", "[RetryTransformer] applySocketTimeoutRetry flatMap just")
                Observable.just(response)
            } else {
                LogApi.e("DEBUG", "[RetryTransformer] applySocketTimeoutRetry flatMap response status : ${response.errorCode}")
                if (response.errorCode == 1) Observable.error(AccessTokenException())
                else Observable.error(StatusException(status = response.errorCode, statusMsg = response.result))
            }
        } else {
            LogApi.i("DEBUG","[RetryTransformer] applySocketTimeoutRetry flatMap just")
            Observable.just(response)
        }
    }.retryWhen { attempts ->
        attempts.zipWith(Observable.range(1, maxNumberofRetries), BiFunction<Throwable, Int, RetryException> { t, i ->
            RetryException(t, i) })
                .flatMap {
                    LogApi.e("DEBUG","[RetryTransformer] applySocketTimeoutRetry retryWhen zipWith throwable : ${it.count} / $maxNumberofRetries - ${it.throwable}")
                    // A non-timeout error stops at once, so errors raised in the flatMap above are
                    // never retried.
                    if (it.count >= maxNumberofRetries || it.throwable !is SocketTimeoutException) {
                        // An ExceptionResponse arriving as an error rather than as an item gets
                        // the same code-1 mapping. Other codes are emitted unchanged.
                        if (it.throwable is ExceptionResponse) {
                            val throwableAuth : ExceptionResponse = it.throwable as ExceptionResponse
                            if (throwableAuth.errorCode == 1) it.throwable = AccessTokenException()
                        }
                        Observable.error(it.throwable)
                    }
                    else Observable.timer(retryWaitMillis.toLong(), TimeUnit.MILLISECONDS)
                }
    }
}
