/*
 * Asks the replication manager singleton to flush its replications. It does not use the fragment.
 */
package com.prirero.android.functions;

import androidx.fragment.app.Fragment;

import o.ReplicationManager;

public class FlushReplicationsFunction extends PrireRoFunction {

	@Override
	public void execute(Fragment fragment) {
		ReplicationManager.getInstance().flushReplications();
	}
}
