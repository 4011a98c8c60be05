/*
 * Empty BaseEvent subclass delivered through EventBus with no payload.
 */
package com.briterel.heshanghui.event;

import com.briterel.heshanghui.base.BaseEvent;

public class MineQbageEvent extends BaseEvent {
}
