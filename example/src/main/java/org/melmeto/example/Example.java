/*
 * Runs one session against a server. It logs in for the admin unit, lists the brokers and reads
 * the top of book for security 1. It then takes a limit buy through send, count, modify, cancel
 * and a history read, and finally prints an exposure and the accounting row. The first
 * instrument's ID and broker, and the bid read from the book, feed the later calls, so the steps
 * must keep this order. Any refusal ends main with the thrown exception.
 */
package org.melmeto.example;

import org.melmeto.API.AccountingData;
import org.melmeto.API.PricesToB;
import org.melmeto.API.SecurityExposure;
import org.melmeto.API.Trade;
import org.melmeto.REST.Client.MapREST;

/**
 * A short session through MapREST: admin unit, brokers, top of book, a limit trade sent, counted,
 * modified, cancelled and read back from history, an exposure and the accounting record.
 */
public class Example {

    /**
     * Run the session and print each result.
     * @param args Base URI (default http://localhost:8080/), user and password (default demo, demo).
     * @throws Exception When the server refuses a call.
     */
    public static void main(String[] args) throws Exception {
        // Missing arguments fall back to defaults one by one, so passing only a URI keeps
        // demo/demo.
        String baseUri = args.length > 0 ? args[0] : "http://localhost:8080/";
        String user = args.length > 1 ? args[1] : "demo";
        String password = args.length > 2 ? args[2] : "demo";
        MapREST api = new MapREST(baseUri);

        int auId = api.getAUId(user, password);
        System.out.println("Admin unit of " + user + ": " + auId);
        // The loop condition calls getNumberOfPB on every pass, so the count is asked of the
        // server each time.
        for (int index = 0; index < api.getNumberOfPB(); index++) {
            System.out.println("Broker " + api.getPBIDFromIndex(index) + ": " + api.getPBNameFromIndex(index));
        }
        // Instrument index 0 picks the trading instrument; its broker later selects the exposure
        // and the accounting row.
        int tiId = api.getTIIDFromTIIndex(0);
        int pbId = api.getPBFromTIID(tiId);
        byte security = 1;
        PricesToB tob = api.getTOB(security);
        System.out.println("Top of book of security " + security + ": bid " + tob.getBid() + " x " + tob.getBidAmount()
                           + ", ask " + tob.getAsk() + " x " + tob.getAskAmount());

        // Priced at the best bid, the buy does not reach the best ask, so it can stay alive for
        // the count, modify and cancel that follow.
        Trade trade = api.sendLimitTrade(1, 0, tob.getBid(), 10, tiId, security, user, password);
        System.out.println("Limit buy sent on " + api.getTINameFromTIID(tiId) + ": id " + trade.getID()
                           + ", price " + trade.getPrice() + ", status " + trade.getStatus());
        System.out.println("Trades alive: " + api.getTradesAlive(user, password));
        System.out.println("Modified to price " + (tob.getBid() - 1) + ", amount 20: status "
                           + api.modifyLimitTrade(trade.getID(), tob.getBid() - 1, 20, user, password));
        System.out.println("Cancelled: status " + api.cancelTrade(trade, user, password));
        // Writes status, price and result from history into the same trade object that the next
        // print reads.
        api.getTradeHistoricInfo(trade, user, password);
        System.out.println("From history: status " + trade.getStatus() + ", price " + trade.getPrice()
                           + ", result " + trade.getResult());

        SecurityExposure exposure = api.getSecurityExposure(auId, pbId, security);
        System.out.println("Exposure to security " + security + " at broker " + pbId + ": " + exposure.getExposure());
        AccountingData accounting = api.getAccounting(auId, pbId);
        System.out.println("Accounting at broker " + pbId + ": equity " + accounting.getEquity() + ", used margin "
                           + accounting.getUsedMargin() + ", reserve margin " + accounting.getReserveMargin()
                           + ", profit and loss " + accounting.getProfitAndLoss());
    }
}
