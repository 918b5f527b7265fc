/*
 * Immutable pairing of a value with a timestamp and its time unit, compared field by field.
 */
package app.rx;

import java.util.concurrent.TimeUnit;

import java.util.Objects;

public final class Timed<T> {
    final T value;

    final long time;

    final TimeUnit unit;

    /**
     * The value may be null, but a null unit is rejected here.
     */
    public Timed(T value, long time, TimeUnit unit) {
        this.value = value;
        this.time = time;
        this.unit = Objects.requireNonNull(unit, "unit is null");
    }

    public long getTime() {
        return time;
    }

    public T getValue() {
        return value;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof Timed)) return false;
        Timed<?> timed = (Timed<?>) o;
        // The unit takes part in equality, so 1000 milliseconds and 1 second are not equal.
        return Objects.equals(value, timed.value)
                && time == timed.time
                && Objects.equals(unit, timed.unit);
    }

    @Override
    public int hashCode() {
        int result = value != null ? value.hashCode() : 0;
        // Folds the 64-bit time into an int by XORing it with itself shifted right 31 bits, then
        // truncating to the low 32 bits.
        result = 31 * result + (int) (time ^ (time >>> 31));
        result = 31 * result + unit.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "Timed[" +
                "time=" + time +
                ", unit=" + unit +
                ", value=" + value +
                "]";
    }
}
