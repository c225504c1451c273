package org.melmeto.stubs;

import java.net.URI;

import org.glassfish.jersey.jdkhttp.JdkHttpServerFactory;
import org.glassfish.jersey.server.ResourceConfig;

import com.sun.net.httpserver.HttpServer;

/**
 * Stand-in for the trading server, which is not part of this project: it answers every path that the
 * client library sends, from the plain in-memory data of Market, so that the library can run here.
 */
public class TradingServerStub {

    /**
     * Start the stand-in on localhost, with fresh data.
     * @param port Port to listen on; 0 takes a free one.
     * @return The running server; its address tells the port.
     */
    public static HttpServer start(int port) {
        Market market = new Market();
        ResourceConfig config = new ResourceConfig().registerInstances(new ConfigResource(market),
                new PricesResource(market), new ExposuresResource(market), new AccountingResource(market),
                new TradesResource(market));
        return JdkHttpServerFactory.createHttpServer(URI.create("http://localhost:" + port + "/"), config);
    }

    /**
     * Run the stand-in until the process ends.
     * @param args The port (default 8080).
     */
    public static void main(String[] args) {
        HttpServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Stand-in trading server on http://localhost:" + server.getAddress().getPort() + "/");
    }
}
