package retry;

/**
 * retry type.
 */
public enum RetryType {
	/**
	 * Outcomes that RetryPolicy.shouldRetry chooses from when deciding whether to resend.
	 */
	RetryTypeShouldNotRetry, RetryTypeShouldRetry, RetryTypeShouldFixedTimeSkewedAndRetry,
}
