/*
 * Decides, for a failed request and the retries already made, whether to send it again. Retries
 * stop at the limit or on a fatal error; otherwise the error is logged and reported, server errors
 * (status 500 and up) retry, and interruptions other than timeouts or an IllegalArgumentException
 * cause stop. Any other cause, including none, retries.
 */
package retry;

import java.io.InterruptedIOException;
import java.net.SocketTimeoutException;

import network.RequestException;
import network.ErrorReporter;

/**
 * 默认重试策略.
 */
public class RetryPolicy {

	private int mMaxRetries = 2;

	public RetryPolicy(int maxRetries) {
		setMaxRetries(maxRetries);
	}

	/**
	 * 设置最大重试次数.
	 * 
	 * @param maxRetries
	 *            重试次数
	 */
	public void setMaxRetries(int maxRetries) {
		mMaxRetries = maxRetries;
	}

	/**
	 * 是否重试请求
	 * 
	 * @param error
	 *            请求出错返回的错误对象
	 * @param retryCount
	 *            已经重试的次数
	 * @return 重试类型
	 */
	public RetryType shouldRetry(RequestException error, int retryCount) {
		// Example with the default limit of 2: retryCount 0 and 1 may retry, 2 never does; errors
		// turned away here are not logged or reported.
		if (error == null || retryCount >= mMaxRetries) {
			return RetryType.RetryTypeShouldNotRetry;
		}
		if (error.fatal){
			return RetryType.RetryTypeShouldNotRetry;
		}
		error.logError();
		error.report();
		if (error.statusCode >= 500){
			return RetryType.RetryTypeShouldRetry;
		}
		// A null cause fails both instanceof tests below, so the request is retried.
		Exception cause = (Exception) error.getCause();
		if (cause instanceof InterruptedIOException && !(cause instanceof SocketTimeoutException)) {
			// interrupted operation check before timeout check.
			ErrorReporter.warn("[shouldRetry] - is interrupted!");
			return RetryType.RetryTypeShouldNotRetry;
		}
		if (cause instanceof IllegalArgumentException) {
			return RetryType.RetryTypeShouldNotRetry;
		}
		return RetryType.RetryTypeShouldRetry;
	}
}
