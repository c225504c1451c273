package org.melmeto.stubs;

import static org.melmeto.stubs.Market.place;
import static org.melmeto.stubs.Refusal.answer;

import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.MediaType;

import org.melmeto.API.ConfigData;
import org.melmeto.REST.TxClass.ConfigDataTxREST;
import org.melmeto.REST.TxClass.IntegerTxREST;
import org.melmeto.REST.TxClass.StringTxREST;

/**
 * The stand-in trading server's config/ paths.
 */
@Path("config")
@Produces(MediaType.APPLICATION_JSON)
public class ConfigResource {

    private final Market market;

    ConfigResource(Market market) {
        this.market = market;
    }

    @GET
    @Path("numberOfPB")
    public IntegerTxREST numberOfPB() {
        return new IntegerTxREST(market.pbIds.length);
    }

    @GET
    @Path("pbIndexFromID")
    public IntegerTxREST pbIndexFromID(@QueryParam("id") int id) {
        return answer(() -> market.pbIndex(id), IntegerTxREST::new, IntegerTxREST::new);
    }

    @GET
    @Path("pbIDFromIndex")
    public IntegerTxREST pbIDFromIndex(@QueryParam("index") int index) {
        return answer(() -> market.pbIds[pbPlace(index)], IntegerTxREST::new, IntegerTxREST::new);
    }

    @GET
    @Path("pbNameFromID")
    public StringTxREST pbNameFromID(@QueryParam("id") int id) {
        return answer(() -> market.pbNames[market.pbIndex(id)], StringTxREST::new, StringTxREST::new);
    }

    @GET
    @Path("pbNameFromIndex")
    public StringTxREST pbNameFromIndex(@QueryParam("index") int index) {
        return answer(() -> market.pbNames[pbPlace(index)], StringTxREST::new, StringTxREST::new);
    }

    @GET
    @Path("numberOfTI")
    public IntegerTxREST numberOfTI() {
        return new IntegerTxREST(market.tiIds.length);
    }

    @GET
    @Path("tiIDFromTIIndex")
    public IntegerTxREST tiIDFromTIIndex(@QueryParam("index") int index) {
        return answer(() -> market.tiIds[tiPlace(index)], IntegerTxREST::new, IntegerTxREST::new);
    }

    @GET
    @Path("tiIndexFromTIID")
    public IntegerTxREST tiIndexFromTIID(@QueryParam("id") int id) {
        return answer(() -> market.tiIndex(id), IntegerTxREST::new, IntegerTxREST::new);
    }

    @GET
    @Path("tiNameFromTIIndex")
    public StringTxREST tiNameFromTIIndex(@QueryParam("index") int index) {
        return answer(() -> market.tiNames[tiPlace(index)], StringTxREST::new, StringTxREST::new);
    }

    @GET
    @Path("tiNameFromTIID")
    public StringTxREST tiNameFromTIID(@QueryParam("id") int id) {
        return answer(() -> market.tiNames[market.tiIndex(id)], StringTxREST::new, StringTxREST::new);
    }

    @GET
    @Path("pbFromTIIndex")
    public IntegerTxREST pbFromTIIndex(@QueryParam("index") int index) {
        return answer(() -> market.tiBrokers[tiPlace(index)], IntegerTxREST::new, IntegerTxREST::new);
    }

    @GET
    @Path("pbFromTIID")
    public IntegerTxREST pbFromTIID(@QueryParam("id") int id) {
        return answer(() -> market.tiBrokers[market.tiIndex(id)], IntegerTxREST::new, IntegerTxREST::new);
    }

    @GET
    @Path("auId")
    public IntegerTxREST auId(@QueryParam("user") String user, @QueryParam("password") String password) {
        return answer(() -> market.auId(user, password), IntegerTxREST::new, IntegerTxREST::new);
    }

    @GET
    @Path("decPosSecurity")
    public IntegerTxREST decPosSecurity(@QueryParam("security") byte security) {
        return answer(() -> market.decPos(security), IntegerTxREST::new, IntegerTxREST::new);
    }

    @GET
    @Path("config")
    public ConfigDataTxREST config(@QueryParam("user") String user, @QueryParam("password") String password) {
        return answer(() -> {
            ConfigData config = new ConfigData();
            config.setAuId(market.auId(user, password));
            config.setPbIds(market.pbIds);
            config.setPbNames(market.pbNames);
            config.setTiIds(market.tiIds);
            config.setTiNames(market.tiNames);
            return config;
        }, ConfigDataTxREST::new, ConfigDataTxREST::new);
    }

    private int pbPlace(int index) {
        return place(market.pbIds.length, index, "portfolio broker index");
    }

    private int tiPlace(int index) {
        return place(market.tiIds.length, index, "trading instrument index");
    }
}
