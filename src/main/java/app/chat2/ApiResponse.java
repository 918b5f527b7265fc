/*
 * Generic JSON envelope that Jackson fills from the Success, Message and Data keys, with Data
 * typed by T.
 */
package app.chat2;

import com.fasterxml.jackson.annotation.JsonProperty;

public class ApiResponse<T> {
    @JsonProperty("Success")
    public boolean isSuccess;
    @JsonProperty("Message")
    public String message;
    @JsonProperty("Data")
    public T data;
}
