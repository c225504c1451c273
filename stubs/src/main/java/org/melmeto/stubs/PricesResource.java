package org.melmeto.stubs;

import static org.melmeto.stubs.Refusal.answer;

import java.util.Arrays;

import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.MediaType;

import org.melmeto.API.PricesFB;
import org.melmeto.API.PricesToB;
import org.melmeto.REST.TxClass.DoubleTxREST;
import org.melmeto.REST.TxClass.PricesFBTxREST;
import org.melmeto.REST.TxClass.PricesToBTxREST;

/**
 * The stand-in trading server's prices/ paths: tob and fba answer both sides, their _ask and _bid
 * forms one side, leaving the other 0 or null.
 */
@Path("prices")
@Produces(MediaType.APPLICATION_JSON)
public class PricesResource {

    private final Market market;

    PricesResource(Market market) {
        this.market = market;
    }

    @GET
    @Path("tob")
    public PricesToBTxREST tob(@QueryParam("security") byte security) {
        return answer(() -> tob(security, true, true), PricesToBTxREST::new, PricesToBTxREST::new);
    }

    @GET
    @Path("tob_ask")
    public PricesToBTxREST tobAsk(@QueryParam("security") byte security) {
        return answer(() -> tob(security, false, true), PricesToBTxREST::new, PricesToBTxREST::new);
    }

    @GET
    @Path("tob_bid")
    public PricesToBTxREST tobBid(@QueryParam("security") byte security) {
        return answer(() -> tob(security, true, false), PricesToBTxREST::new, PricesToBTxREST::new);
    }

    @GET
    @Path("fba")
    public PricesFBTxREST fba(@QueryParam("security") byte security, @QueryParam("ti") int ti,
                              @QueryParam("numPrices") int numPrices) {
        return answer(() -> fba(security, ti, numPrices, true, true), PricesFBTxREST::new, PricesFBTxREST::new);
    }

    @GET
    @Path("fba_ask")
    public PricesFBTxREST fbaAsk(@QueryParam("security") byte security, @QueryParam("ti") int ti,
                                 @QueryParam("numPrices") int numPrices) {
        return answer(() -> fba(security, ti, numPrices, false, true), PricesFBTxREST::new, PricesFBTxREST::new);
    }

    @GET
    @Path("fba_bid")
    public PricesFBTxREST fbaBid(@QueryParam("security") byte security, @QueryParam("ti") int ti,
                                 @QueryParam("numPrices") int numPrices) {
        return answer(() -> fba(security, ti, numPrices, true, false), PricesFBTxREST::new, PricesFBTxREST::new);
    }

    @GET
    @Path("pricesBookSecurity")
    public DoubleTxREST pricesBookSecurity(@QueryParam("security") byte security) {
        return answer(() -> {
            PricesFB book = market.book(security);
            return (book.getBid()[0] + book.getAsk()[0]) / 2.0;
        }, DoubleTxREST::new, DoubleTxREST::new);
    }

    @GET
    @Path("pricesBookAsset")
    public DoubleTxREST pricesBookAsset(@QueryParam("asset") byte asset) {
        return answer(() -> market.assetPrice(asset), DoubleTxREST::new, DoubleTxREST::new);
    }

    private PricesToB tob(byte security, boolean bid, boolean ask) {
        PricesFB book = market.book(security);
        PricesToB tob = new PricesToB();
        tob.setSecurity(security);
        if (bid) {
            tob.setBid(book.getBid()[0]);
            tob.setBidAmount(book.getBidAmount()[0]);
        }
        if (ask) {
            tob.setAsk(book.getAsk()[0]);
            tob.setAskAmount(book.getAskAmount()[0]);
        }
        return tob;
    }

    private PricesFB fba(byte security, int ti, int numPrices, boolean bid, boolean ask) {
        PricesFB book = market.book(security);
        market.tiIndex(ti);
        int levels = Math.max(0, Math.min(numPrices, book.getBid().length));
        PricesFB fba = new PricesFB();
        fba.setSecurity(security);
        fba.setTi(ti);
        if (bid) {
            fba.setBid(Arrays.copyOf(book.getBid(), levels));
            fba.setBidAmount(Arrays.copyOf(book.getBidAmount(), levels));
        }
        if (ask) {
            fba.setAsk(Arrays.copyOf(book.getAsk(), levels));
            fba.setAskAmount(Arrays.copyOf(book.getAskAmount(), levels));
        }
        return fba;
    }
}
