/*
 * A Queue2 whose poll override drops the checked Throwable, so callers need no try block.
 */
package callbacks2;

public interface PollableQueue<T> extends Queue2<T> {
    @Override
    T poll();
}
