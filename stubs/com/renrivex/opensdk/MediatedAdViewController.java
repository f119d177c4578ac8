// Stand-in for the renamed AppNexus-style ad SDK (com.renrivex.opensdk.MediatedAdViewController).
package com.renrivex.opensdk;

public abstract class MediatedAdViewController {
}
