package com.briterel.heshanghui.service;

import com.igexin.sdk.GTIntentService;

/**
 * Receives the push SDK's callbacks, named to it through PushManager.registerPushIntentService.
 */
public class DemoIntentService extends GTIntentService {
}
