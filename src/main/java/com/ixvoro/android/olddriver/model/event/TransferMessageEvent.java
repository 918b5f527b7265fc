/*
 * Event that carries one ProcessingLocationResModel.
 */
package com.ixvoro.android.olddriver.model.event;

import com.ixvoro.android.olddriver.model.response.ProcessingLocationResModel;

public class TransferMessageEvent {
    public ProcessingLocationResModel model;
}
