package org.chromium.net.impl.proto;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ProxyListTest {
    @Test
    public void proxyListIsSerialisedAndParsedBack() throws Exception {
        ProxyList list = ProxyList.newBuilder()
                .addProxies(ProxyServer.newBuilder().setScheme(Scheme.HTTPS).setHost("proxy.example").setPort(8443))
                .addProxies(ProxyServer.newBuilder().setScheme(Scheme.DIRECT))
                .build();

        ProxyList parsed = ProxyList.parseFrom(list.toByteArray());

        assertEquals(2, parsed.getProxiesCount());
        ProxyServer first = parsed.getProxies(0);
        assertEquals(Scheme.HTTPS, first.getScheme());
        assertEquals("proxy.example", first.getHost());
        assertEquals(8443, first.getPort());
        assertEquals(Scheme.DIRECT, parsed.getProxies(1).getScheme());
        assertEquals(false, parsed.getProxies(1).hasHost());
    }
}
