/*
 * Runs each public call of MapREST against an HTTP server from TradingServerStub and checks the
 * decoded values, the trade status codes and which exception family a refusal raises. The server
 * and client are static: they are built once before the class and stopped once after it. Trades
 * sent by any test therefore stay in the server for all later tests. For that reason, tests that
 * trade compare against counts or exposures read just before trading, not against fixed totals.
 * Small helpers build Trade objects and check status, price and result in one assertion.
 */
package org.melmeto.REST.Client;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.function.ThrowingRunnable;
import org.melmeto.API.AccountingData;
import org.melmeto.API.ConfigData;
import org.melmeto.API.PricesFB;
import org.melmeto.API.PricesToB;
import org.melmeto.API.SecurityExposure;
import org.melmeto.API.Trade;
import org.melmeto.Exceptions.AccountingException;
import org.melmeto.Exceptions.ArthikaException;
import org.melmeto.Exceptions.ConfigException;
import org.melmeto.Exceptions.ExposuresException;
import org.melmeto.Exceptions.PricesException;
import org.melmeto.Exceptions.TradesException;
import org.melmeto.stubs.TradingServerStub;

import com.sun.net.httpserver.HttpServer;

/**
 * Each job of the library through MapREST against the stand-in trading server. The stand-in's book of
 * security 1 has best bid 11000 x 100 and best ask 11002 x 100; trades of user demo stay alive until
 * they reach the best opposite price with an amount it covers.
 */
public class MapRESTTest {

    private static final String USER = "demo";
    private static final String PASSWORD = "demo";
    private static final byte SECURITY = 1;
    /**
     * Instrument at index 0, on broker 10; every trade here goes through it unless 201 is named.
     */
    private static final int TI = 101;
    /**
     * Status codes the server reports in Trade.getStatus and returns from the modify and cancel
     * calls.
     */
    private static final int ALIVE = 1;
    private static final int FILLED = 2;
    private static final int CANCELLED = 3;

    private static HttpServer server;
    private static MapREST api;

    @BeforeClass
    public static void startServer() {
        // The base URI uses the port the server actually bound, read back from getAddress, and
        // ends in a slash.
        server = TradingServerStub.start(0);
        api = new MapREST("http://localhost:" + server.getAddress().getPort() + "/");
    }

    @AfterClass
    public static void stopServer() {
        // A delay of 0 makes HttpServer stop without waiting for open exchanges to finish.
        server.stop(0);
    }

    @Test
    public void brokers() throws Exception {
        // Brokers by index: 0 is ID 10, Broker A; 1 is ID 20, Broker B.
        assertEquals(2, api.getNumberOfPB());
        assertEquals(1, api.getPBIndexFromID(20));
        assertEquals(10, api.getPBIDFromIndex(0));
        assertEquals("Broker B", api.getPBNameFromID(20));
        assertEquals("Broker A", api.getPBNameFromIndex(0));
    }

    @Test
    public void instruments() throws Exception {
        // Instruments by index: 0 is 101 on broker 10 and 1 is 201 on broker 20, so each
        // instrument sits with the broker of the same index.
        assertEquals(2, api.getNumberOfTI());
        assertEquals(201, api.getTIIDFromTIIndex(1));
        assertEquals(0, api.getTIIndexFromTIID(101));
        assertEquals("Broker B FX", api.getTINameFromTIIndex(1));
        assertEquals("Broker A FX", api.getTINameFromTIID(101));
        assertEquals(20, api.getPBFromTIIndex(1));
        assertEquals(10, api.getPBFromTIID(101));
    }

    @Test
    public void adminUnitOfUser() throws Exception {
        // trader2 maps to admin unit 2, while demo maps to 1 (see configuration).
        assertEquals(2, api.getAUId("trader2", "pass2"));
    }

    @Test
    public void decimalsOfSecurity() throws Exception {
        assertEquals(2, api.getDecPosSecurity(SECURITY));
    }

    @Test
    public void configuration() throws Exception {
        ConfigData config = api.getConfig(USER, PASSWORD);
        assertEquals(1, config.getAuId());
        // The arrays keep the same order as the index lookups in brokers and instruments.
        assertArrayEquals(new int[] { 10, 20 }, config.getPbIds());
        assertArrayEquals(new String[] { "Broker A", "Broker B" }, config.getPbNames());
        assertArrayEquals(new int[] { 101, 201 }, config.getTiIds());
        assertArrayEquals(new String[] { "Broker A FX", "Broker B FX" }, config.getTiNames());
    }

    /** Side 2 asks for the ask side alone, any other side for the bid side alone. */
    @Test
    public void topOfBook() throws Exception {
        PricesToB both = api.getTOB(SECURITY);
        assertArrayEquals(new int[] { 11000, 100, 11002, 100 },
                          new int[] { both.getBid(), both.getBidAmount(), both.getAsk(), both.getAskAmount() });
        PricesToB ask = api.getTOB(SECURITY, (byte) 2);
        // The side not asked for comes back as 0, the int default of PricesToB.
        assertEquals(0, ask.getBid());
        assertEquals(11002, ask.getAsk());
        PricesToB bid = api.getTOB(SECURITY, (byte) 1);
        assertEquals(11000, bid.getBid());
        assertEquals(0, bid.getAsk());
    }

    /** Side 2 asks for the ask side alone, any other side for the bid side alone. */
    @Test
    public void bookDepth() throws Exception {
        // Depth 2 gives two levels per side, best first: bids fall from 11000 and asks rise from
        // 11002.
        PricesFB both = api.getFBA(SECURITY, TI, 2);
        assertArrayEquals(new int[] { 11000, 10999 }, both.getBid());
        assertArrayEquals(new int[] { 100, 200 }, both.getBidAmount());
        assertArrayEquals(new int[] { 11002, 11003 }, both.getAsk());
        assertArrayEquals(new int[] { 100, 200 }, both.getAskAmount());
        PricesFB ask = api.getFBA(SECURITY, TI, 2, (byte) 2);
        // Here the side not asked for is null, not an empty array.
        assertNull(ask.getBid());
        assertArrayEquals(new int[] { 11002, 11003 }, ask.getAsk());
        PricesFB bid = api.getFBA(SECURITY, TI, 2, (byte) 1);
        assertArrayEquals(new int[] { 11000, 10999 }, bid.getBid());
        assertNull(bid.getAsk());
    }

    @Test
    public void bookPrices() throws Exception {
        // 11001 is the mean of the best bid 11000 and the best ask 11002.
        assertEquals(11001.0, api.getPricesBookSecurity(SECURITY), 1e-9);
        assertEquals(0.0067, api.getPricesBookAsset((byte) 3), 1e-9);
    }

    /** Only the exposure tests trade as trader2 (admin unit 2): its exposures move by their trades alone. */
    @Test
    public void assetExposures() throws Exception {
        // Exposures are read first because the other exposure test may already have traded as
        // trader2; only the differences are checked.
        byte asset = 1;
        double filled = api.getAssetExposure(2, 10, asset).getExposure();
        double total = api.getTotalAssetExposure(2, 10, asset).getExposure();
        double globalFilled = api.getGlobalAssetExposure(2, asset).getExposure();
        double globalTotal = api.getGlobalTotalAssetExposure(2, asset).getExposure();
        // Market buy 30 on broker 10 fills; limit sell 10 at 11010 stays alive above the best bid
        // 11000; market buy 5 on instrument 201 (broker 20) fills.
        api.sendMarketTrade(1, 0, 30, TI, SECURITY, "trader2", "pass2");
        api.sendLimitTrade(2, 0, 11010, 10, TI, SECURITY, "trader2", "pass2");
        api.sendMarketTrade(1, 0, 5, 201, SECURITY, "trader2", "pass2");
        // Filled at broker 10 moves by +30. Total at broker 10 counts the alive sell too, so 30 -
        // 10 = +20. Global filled adds broker 20, so 30 + 5 = +35. Global total is 30 - 10 + 5 =
        // +25.
        assertEquals(filled + 30, api.getAssetExposure(2, 10, asset).getExposure(), 1e-9);
        assertEquals(total + 20, api.getTotalAssetExposure(2, 10, asset).getExposure(), 1e-9);
        assertEquals(globalFilled + 35, api.getGlobalAssetExposure(2, asset).getExposure(), 1e-9);
        assertEquals(globalTotal + 25, api.getGlobalTotalAssetExposure(2, asset).getExposure(), 1e-9);
    }

    @Test
    public void securityExposures() throws Exception {
        byte security = 2;
        double filled = api.getSecurityExposure(2, 10, security).getExposure();
        double global = api.getGlobalSecurityExposure(2, security).getExposure();
        // Sell 4 at broker 10 and buy 10 at broker 20: broker 10 moves by -4, and the global
        // figure by -4 + 10 = +6.
        api.sendMarketTrade(2, 0, 4, TI, security, "trader2", "pass2");
        api.sendMarketTrade(1, 0, 10, 201, security, "trader2", "pass2");
        SecurityExposure exposure = api.getSecurityExposure(2, 10, security);
        assertEquals(security, exposure.getSecurity());
        assertEquals(filled - 4, exposure.getExposure(), 1e-9);
        assertEquals(global + 6, api.getGlobalSecurityExposure(2, security).getExposure(), 1e-9);
    }

    @Test
    public void portfolioFigures() throws Exception {
        assertEquals(10000, api.getEquity(1, 10), 1e-9);
        assertEquals(1500, api.getUsedMargin(1, 10), 1e-9);
        assertEquals(500, api.getReserveMargin(1, 10), 1e-9);
        assertEquals(250, api.getProfitAndLoss(1, 10), 1e-9);
    }

    @Test
    public void globalFigures() throws Exception {
        // 15000 is 10000 at broker 10 plus the 5000 that accountingRecord reads at broker 20; 150
        // is likewise 250 plus -100.
        assertEquals(15000, api.getGlobalEquity(1, 10), 1e-9);
        assertEquals(150, api.getGlobalProfitAndLoss(1, 10), 1e-9);
    }

    @Test
    public void accountingRecord() throws Exception {
        // Broker 20's row for admin unit 1, read in one call instead of four.
        AccountingData accounting = api.getAccounting(1, 20);
        assertArrayEquals(new double[] { 5000, 800, 200, -100 },
                          new double[] { accounting.getEquity(), accounting.getUsedMargin(),
                                         accounting.getReserveMargin(), accounting.getProfitAndLoss() }, 1e-9);
    }

    /** Trade type 1 sends a market trade, which fills at the best opposite price whatever price is given. */
    @Test
    public void sendMarketTrade() throws Exception {
        // A buy fills at the best ask 11002 and a sell at the best bid 11000, and result is the
        // filled amount 10; both the byte and the int overloads are used.
        assertTrade(api.sendMarketTrade((byte) 1, (byte) 0, 10, TI, SECURITY, USER, PASSWORD), FILLED, 11002, 10);
        assertTrade(api.sendMarketTrade(2, 0, 10, TI, SECURITY, USER, PASSWORD), FILLED, 11000, 10);
        // Price 10990 is below the ask, yet the market buy fills at 11002, so the given price
        // plays no part.
        assertTrade(api.sendTrade((byte) 1, (byte) 1, (byte) 0, 10990, 10, TI, SECURITY, USER, PASSWORD),
                    FILLED, 11002, 10);
        assertTrade(api.sendTrade(1, 2, 0, 11010, 10, TI, SECURITY, USER, PASSWORD), FILLED, 11000, 10);
        assertTrade(api.sendTrade(trade(1, 1, 10990, 10), USER, PASSWORD), FILLED, 11002, 10);
    }

    /** Any other trade type sends a limit trade, which stays alive below the best ask. */
    @Test
    public void sendLimitTrade() throws Exception {
        // A buy at 10990 does not reach the ask 11002, so it stays alive with its price kept and
        // result 0; a sell at 11000 meets the bid and fills.
        assertTrade(api.sendLimitTrade((byte) 1, (byte) 0, 10990, 10, TI, SECURITY, USER, PASSWORD), ALIVE, 10990, 0);
        assertTrade(api.sendLimitTrade(2, 0, 11000, 10, TI, SECURITY, USER, PASSWORD), FILLED, 11000, 10);
        assertTrade(api.sendTrade((byte) 2, (byte) 1, (byte) 0, 10990, 10, TI, SECURITY, USER, PASSWORD),
                    ALIVE, 10990, 0);
        // Trade type 0 is treated as limit too.
        assertTrade(api.sendTrade(0, 1, 0, 10990, 10, TI, SECURITY, USER, PASSWORD), ALIVE, 10990, 0);
        assertTrade(api.sendTrade(trade(2, 1, 10990, 10), USER, PASSWORD), ALIVE, 10990, 0);
    }

    /** modifyTrade sends a limit trade's own price; a market trade above the best level's amount waits. */
    @Test
    public void modifyTrade() throws Exception {
        // Alive limit buy at 10990; moved to 10995 and amount 20, it is still under the ask and
        // stays alive.
        Trade limit = api.sendLimitTrade(1, 0, 10990, 10, TI, SECURITY, USER, PASSWORD);
        assertEquals(ALIVE, api.modifyLimitTrade(limit.getID(), 10995, 20, USER, PASSWORD));
        assertEquals(10995, api.getTradeInfo(limit.getID(), USER, PASSWORD).getPrice());
        // The local limit still holds amount 10 from sending, since modifyLimitTrade took only its
        // ID; priced at the ask, it fills with result 10.
        limit.setPrice(11002);
        assertEquals(FILLED, api.modifyTrade(limit, USER, PASSWORD));
        assertTrade(api.getTradeInfo(limit.getID(), USER, PASSWORD), FILLED, 11002, 10);

        // 500 exceeds the 100 at the best ask, so the market buy waits alive; cut to 50, it is
        // covered and fills.
        Trade market = api.sendMarketTrade(1, 0, 500, TI, SECURITY, USER, PASSWORD);
        assertEquals(ALIVE, market.getStatus());
        assertEquals(FILLED, api.modifyMarketTrade(market.getID(), 50, USER, PASSWORD));
        // A second waiting buy, cut to 60 through the Trade form, fills at 11002 with result 60.
        market = api.sendMarketTrade(1, 0, 500, TI, SECURITY, USER, PASSWORD);
        market.setAmount(60);
        assertEquals(FILLED, api.modifyTrade(market, USER, PASSWORD));
        assertTrade(api.getTradeInfo(market.getID(), USER, PASSWORD), FILLED, 11002, 60);
    }

    @Test
    public void cancelTrade() throws Exception {
        Trade first = api.sendLimitTrade(1, 0, 10990, 10, TI, SECURITY, USER, PASSWORD);
        Trade second = api.sendLimitTrade(1, 0, 10990, 10, TI, SECURITY, USER, PASSWORD);
        // Both cancel forms return status 3, and the server then reports the first trade as
        // cancelled.
        assertEquals(CANCELLED, api.cancelTrade(first, USER, PASSWORD));
        assertEquals(CANCELLED, api.cancelTrade(second.getID(), USER, PASSWORD));
        assertEquals(CANCELLED, api.getTradeInfo(first.getID(), USER, PASSWORD).getStatus());
    }

    @Test
    public void aliveTrades() throws Exception {
        // Counted first, because trades left alive by other tests stay in the server.
        int alive = api.getTradesAlive(USER, PASSWORD);
        // A sell at 11010 sits above the best bid 11000, so it stays alive.
        Trade sent = api.sendLimitTrade(2, 0, 11010, 10, TI, SECURITY, USER, PASSWORD);
        assertEquals(alive + 1, api.getTradesAlive(USER, PASSWORD));
        // The new trade sits at index alive, the old count, so the alive list is indexed from 0 in
        // sending order.
        assertEquals(sent.getID(), api.getTradeAliveId(alive, USER, PASSWORD));
        assertTrade(api.getTradeAliveInfo(sent.getID(), USER, PASSWORD), ALIVE, 11010, 0);
        // Only the ID is set; the call writes status, price and result into this object.
        Trade asked = byId(sent.getID());
        api.getTradeAliveInfo(asked, USER, PASSWORD);
        assertTrade(asked, ALIVE, 11010, 0);
    }

    /** The (Trade, ...) form fills the given trade with result, status and price. */
    @Test
    public void pastTrades() throws Exception {
        // A market sell fills at the best bid 11000 and is then found in history.
        Trade sent = api.sendMarketTrade(2, 0, 10, TI, SECURITY, USER, PASSWORD);
        assertTrade(api.getTradeHistoricInfo(sent.getID(), USER, PASSWORD), FILLED, 11000, 10);
        Trade asked = byId(sent.getID());
        api.getTradeHistoricInfo(asked, USER, PASSWORD);
        assertTrade(asked, FILLED, 11000, 10);
    }

    /** The (Trade, ...) form fills the given trade with result, status and price. */
    @Test
    public void tradeState() throws Exception {
        Trade sent = api.sendMarketTrade(1, 0, 10, TI, SECURITY, USER, PASSWORD);
        assertTrade(api.getTradeInfo(sent.getID(), USER, PASSWORD), FILLED, 11002, 10);
        Trade asked = byId(sent.getID());
        api.getTradeInfo(asked, USER, PASSWORD);
        assertTrade(asked, FILLED, 11002, 10);
    }

    /** Each family throws its own exception with the server's code and message. */
    @Test
    public void refusals() {
        // Code 1 marks a wrong password and code 2 an unknown item: 9 is neither a known security
        // nor a known asset, and admin unit 2 has no account at broker 20.
        assertRefused(ConfigException.class, () -> api.getAUId(USER, "wrong"), 1, "wrong password");
        assertRefused(PricesException.class, () -> api.getTOB((byte) 9), 2, "unknown security");
        assertRefused(ExposuresException.class, () -> api.getGlobalAssetExposure(1, (byte) 9), 2, "unknown asset");
        assertRefused(AccountingException.class, () -> api.getEquity(2, 20), 2, "no account");
        assertRefused(TradesException.class, () -> api.getTradeInfo(1, "trader2", "wrong"), 1, "wrong password");
    }

    /**
     * Builds a trade on instrument 101 and security 1; ID and time in force stay 0.
     */
    private static Trade trade(int tradeType, int side, int price, int amount) {
        Trade trade = new Trade();
        trade.setTradeType(tradeType);
        trade.setSide(side);
        trade.setPrice(price);
        trade.setAmount(amount);
        trade.setTiId(TI);
        trade.setSecurity(SECURITY);
        return trade;
    }

    /**
     * A trade with only its ID, so any status, price or result it shows later came from the
     * server.
     */
    private static Trade byId(int id) {
        Trade trade = new Trade();
        trade.setID(id);
        return trade;
    }

    /**
     * One array assertion, so a failure shows status, price and result together.
     */
    private static void assertTrade(Trade trade, int status, int price, int result) {
        assertArrayEquals(new int[] { status, price, result },
                          new int[] { trade.getStatus(), trade.getPrice(), trade.getResult() });
    }

    private static void assertRefused(Class<? extends ArthikaException> family, ThrowingRunnable call, int code,
                                      String reason) {
        // assertThrows also accepts a subclass of family; if the reason is missing, the actual
        // message becomes the failure text.
        ArthikaException refusal = assertThrows(family, call);
        assertEquals(code, refusal.getCode());
        assertTrue(refusal.getMessage(), refusal.getMessage().contains(reason));
    }
}
