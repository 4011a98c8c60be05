/*
 * Field-free EventBus event; subscribers react to its type alone.
 */
package com.briterel.heshanghui.event;

import com.briterel.heshanghui.base.BaseEvent;

public class ActivationNotificationEvent extends BaseEvent {
}
