package org.melmeto.stubs;

import static org.melmeto.stubs.Refusal.answer;

import java.util.List;

import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.MediaType;

import org.melmeto.API.Trade;
import org.melmeto.REST.TxClass.IntegerTxREST;
import org.melmeto.REST.TxClass.TradeTxREST;

/**
 * The stand-in trading server's trades/ paths: each checks the user and password, and a user sees
 * only its own trades.
 */
@Path("trades")
@Produces(MediaType.APPLICATION_JSON)
public class TradesResource {

    private final Market market;

    TradesResource(Market market) {
        this.market = market;
    }

    @GET
    @Path("marketTrade")
    public TradeTxREST marketTrade(@QueryParam("side") byte side, @QueryParam("timeInForce") byte timeInForce,
                                   @QueryParam("amount") int amount, @QueryParam("tiId") int tiId,
                                   @QueryParam("security") byte security, @QueryParam("user") String user,
                                   @QueryParam("password") String password) {
        return answer(() -> market.send(user, password, Market.MARKET, side, timeInForce, 0, amount, tiId, security),
                      TradeTxREST::new, TradeTxREST::new);
    }

    @GET
    @Path("limitTrade")
    public TradeTxREST limitTrade(@QueryParam("side") byte side, @QueryParam("timeInForce") byte timeInForce,
                                  @QueryParam("price") int price, @QueryParam("amount") int amount,
                                  @QueryParam("tiId") int tiId, @QueryParam("security") byte security,
                                  @QueryParam("user") String user, @QueryParam("password") String password) {
        return answer(() -> market.send(user, password, Market.LIMIT, side, timeInForce, price, amount, tiId, security),
                      TradeTxREST::new, TradeTxREST::new);
    }

    @GET
    @Path("modifyLimitTrade")
    public IntegerTxREST modifyLimitTrade(@QueryParam("id") int id, @QueryParam("price") int price,
                                          @QueryParam("amount") int amount, @QueryParam("user") String user,
                                          @QueryParam("password") String password) {
        return answer(() -> market.change(user, password, id, trade -> {
            trade.setPrice(price);
            trade.setAmount(amount);
        }), IntegerTxREST::new, IntegerTxREST::new);
    }

    @GET
    @Path("modifyMarketTrade")
    public IntegerTxREST modifyMarketTrade(@QueryParam("id") int id, @QueryParam("amount") int amount,
                                           @QueryParam("user") String user, @QueryParam("password") String password) {
        return answer(() -> market.change(user, password, id, trade -> trade.setAmount(amount)),
                      IntegerTxREST::new, IntegerTxREST::new);
    }

    @GET
    @Path("cancelTrade")
    public IntegerTxREST cancelTrade(@QueryParam("id") int id, @QueryParam("user") String user,
                                     @QueryParam("password") String password) {
        return answer(() -> market.change(user, password, id, trade -> trade.setStatus(Market.CANCELLED)),
                      IntegerTxREST::new, IntegerTxREST::new);
    }

    @GET
    @Path("tradesAlive")
    public IntegerTxREST tradesAlive(@QueryParam("user") String user, @QueryParam("password") String password) {
        return answer(() -> market.alive(user, password).size(), IntegerTxREST::new, IntegerTxREST::new);
    }

    /**
     * The id of the user's alive trade at a place, in id order; the place comes as id.
     */
    @GET
    @Path("tradeAliveId")
    public IntegerTxREST tradeAliveId(@QueryParam("id") int index, @QueryParam("user") String user,
                                      @QueryParam("password") String password) {
        return answer(() -> {
            List<Trade> alive = market.alive(user, password);
            return alive.get(Market.place(alive.size(), index, "alive trade index")).getID();
        }, IntegerTxREST::new, IntegerTxREST::new);
    }

    @GET
    @Path("tradeAliveInfo")
    public TradeTxREST tradeAliveInfo(@QueryParam("id") int id, @QueryParam("user") String user,
                                      @QueryParam("password") String password) {
        return answer(() -> market.find(user, password, id, Market.ALIVE), TradeTxREST::new, TradeTxREST::new);
    }

    @GET
    @Path("tradeHistoricInfo")
    public TradeTxREST tradeHistoricInfo(@QueryParam("id") int id, @QueryParam("user") String user,
                                         @QueryParam("password") String password) {
        return answer(() -> market.find(user, password, id, Market.FILLED, Market.CANCELLED),
                      TradeTxREST::new, TradeTxREST::new);
    }

    @GET
    @Path("tradeInfo")
    public TradeTxREST tradeInfo(@QueryParam("id") int id, @QueryParam("user") String user,
                                 @QueryParam("password") String password) {
        return answer(() -> market.find(user, password, id), TradeTxREST::new, TradeTxREST::new);
    }
}
