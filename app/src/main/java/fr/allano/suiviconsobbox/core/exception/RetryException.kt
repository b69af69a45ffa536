/*
 * Holds a Throwable and an Int count, both readable and writable through public fields or explicit
 * accessors; toString prints the two values between braces.
 */
package fr.allano.suiviconsobbox.core.exception

class RetryException(@JvmField var throwable: Throwable, @JvmField var count: Int) {
    fun getThrowable(): Throwable {
        return throwable
    }

    fun setThrowable(throwable: Throwable) {
        this.throwable = throwable
    }

    fun getCount(): Int {
        return count
    }

    fun setCount(count: Int) {
        this.count = count
    }

    override fun toString(): String {
        return "RetryException{ throwable : " + throwable + ", count : " + count + " }"
    }
}
