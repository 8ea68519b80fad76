// Part of the RxRoom stand-in (see RxRoom.java): the error that createSingle gives when a query
// returns no row, as room-rxjava2 names it.
package androidx.room;

public class EmptyResultSetException extends RuntimeException {
    public EmptyResultSetException(String message) {
        super(message);
    }
}
