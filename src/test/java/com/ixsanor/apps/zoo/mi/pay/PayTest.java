/*
 * Drives each of the five pay entry points after a launch and checks the order each one places on
 * MiCommplatform: its own product code, a count of 1 and a fresh cp order id. It also checks that
 * only the paid result is passed on to Lua.
 */
package com.ixsanor.apps.zoo.mi.pay;

import static org.junit.Assert.*;

import com.ixsanor.apps.zoo.mi.ZooApp;
import com.ixsanor.apps.zoo.mi.util.GlobalFunctions;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfoOffline;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PayTest {
	private final MiCommplatform platform = MiCommplatform.getInstance();

	@Before
	public void start() throws Exception {
		ZooApp.launch();
		// Game status is set first because, as GlobalFunctionsTest shows, global Lua calls are
		// dropped until it is.
		GlobalFunctions.setGameStatus(1, "7");
	}

	@Test
	public void everyPayEntryOrdersTheProductAndOnlyPaidReachesLua() {
		Runnable[] entries = { () -> AlipayProxy.pay("gem1", "sign"), () -> CmpayProxy.pay("gem2"),
				() -> CtpayProxy.pay("gem3"), () -> CupayProxy.pay("gem4"), () -> UPAYProxy.pay("gem5") };
		Set<String> orderIds = new HashSet<>();
		for (int i = 0; i < entries.length; i++) {
			if (i == 0) {
				platform.setNextPayResultForTest(-18004); // cancelled; the next three are unpaid, the stand-in's own answer
			} else if (i == 4) {
				platform.setNextPayResultForTest(0);
			}
			entries[i].run();
			MiBuyInfoOffline order = platform.getLastBuyInfo();
			// Product codes are the package name plus the id passed in, so gem3 becomes
			// com.ixsanor.apps.zoo.mi.gem3.
			assertEquals("com.ixsanor.apps.zoo.mi.gem" + (i + 1), order.getProductCode());
			assertEquals(1, order.getCount());
			// Set.add returns false for a repeat, so every entry must create a distinct order id.
			assertTrue(orderIds.add(order.getCpOrderId()));
		}
		// Only entry 4, set to result 0, reaches Lua; the cancelled and unpaid entries send
		// nothing.
		assertEquals(Collections.singletonList("callLuaGlobalFunctionWithString(sendPaySuccess, gem5)"), ZooApp.luaCalls());
	}
}
