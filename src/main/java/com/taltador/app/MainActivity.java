/*
 * Android entry activity that adds nothing of its own, so all its behavior comes from Capacitor's
 * BridgeActivity.
 */
package com.taltador.app;

import com.getcapacitor.BridgeActivity;

public class MainActivity extends BridgeActivity {}
