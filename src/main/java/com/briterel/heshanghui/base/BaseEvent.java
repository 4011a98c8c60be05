/*
 * Common supertype of all EventBus events, received by the base subscribers.
 */
package com.briterel.heshanghui.base;

public class BaseEvent {
}
