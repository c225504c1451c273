package org.melmeto.stubs;

import static org.melmeto.stubs.Refusal.answer;

import java.util.function.ToDoubleFunction;

import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.MediaType;

import org.melmeto.API.AccountingData;
import org.melmeto.REST.TxClass.AccountingDataTxREST;
import org.melmeto.REST.TxClass.DoubleTxREST;

/**
 * The stand-in trading server's accounting/ paths: the row of (auID, pbID), or in the global forms
 * the sum of the admin unit's rows over all brokers.
 */
@Path("accounting")
@Produces(MediaType.APPLICATION_JSON)
public class AccountingResource {

    private final Market market;

    AccountingResource(Market market) {
        this.market = market;
    }

    @GET
    @Path("equity")
    public DoubleTxREST equity(@QueryParam("auID") int auID, @QueryParam("pbID") int pbID) {
        return figure(auID, pbID, AccountingData::getEquity);
    }

    @GET
    @Path("usedMargin")
    public DoubleTxREST usedMargin(@QueryParam("auID") int auID, @QueryParam("pbID") int pbID) {
        return figure(auID, pbID, AccountingData::getUsedMargin);
    }

    @GET
    @Path("reserveMargin")
    public DoubleTxREST reserveMargin(@QueryParam("auID") int auID, @QueryParam("pbID") int pbID) {
        return figure(auID, pbID, AccountingData::getReserveMargin);
    }

    @GET
    @Path("profitAndLoss")
    public DoubleTxREST profitAndLoss(@QueryParam("auID") int auID, @QueryParam("pbID") int pbID) {
        return figure(auID, pbID, AccountingData::getProfitAndLoss);
    }

    @GET
    @Path("globalEquity")
    public DoubleTxREST globalEquity(@QueryParam("auID") int auID) {
        return global(auID, AccountingData::getEquity);
    }

    @GET
    @Path("globalProfitAndLoss")
    public DoubleTxREST globalProfitAndLoss(@QueryParam("auID") int auID) {
        return global(auID, AccountingData::getProfitAndLoss);
    }

    @GET
    @Path("accounting")
    public AccountingDataTxREST accounting(@QueryParam("auID") int auID, @QueryParam("pbID") int pbID) {
        return answer(() -> market.account(auID, pbID), AccountingDataTxREST::new, AccountingDataTxREST::new);
    }

    private DoubleTxREST figure(int auID, int pbID, ToDoubleFunction<AccountingData> figure) {
        return answer(() -> figure.applyAsDouble(market.account(auID, pbID)), DoubleTxREST::new, DoubleTxREST::new);
    }

    private DoubleTxREST global(int auID, ToDoubleFunction<AccountingData> figure) {
        return answer(() -> market.accounts(auID).stream().mapToDouble(figure).sum(),
                      DoubleTxREST::new, DoubleTxREST::new);
    }
}
