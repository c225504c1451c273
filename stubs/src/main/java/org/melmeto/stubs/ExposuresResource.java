package org.melmeto.stubs;

import static org.melmeto.stubs.Refusal.answer;

import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.MediaType;

import org.melmeto.API.AssetExposure;
import org.melmeto.API.SecurityExposure;
import org.melmeto.REST.TxClass.AssetExposureTxREST;
import org.melmeto.REST.TxClass.SecurityExposureTxREST;

/**
 * The stand-in trading server's exposures/ paths: filled trades count, alive ones too in the total
 * forms; the global forms take all brokers.
 */
@Path("exposures")
@Produces(MediaType.APPLICATION_JSON)
public class ExposuresResource {

    private final Market market;

    ExposuresResource(Market market) {
        this.market = market;
    }

    @GET
    @Path("securityExposure")
    public SecurityExposureTxREST securityExposure(@QueryParam("auID") int auID, @QueryParam("pbID") int pbID,
                                                   @QueryParam("security") byte security) {
        return exposureOfSecurity(auID, pbID, security);
    }

    @GET
    @Path("globalSecurityExposure")
    public SecurityExposureTxREST globalSecurityExposure(@QueryParam("auID") int auID,
                                                         @QueryParam("security") byte security) {
        return exposureOfSecurity(auID, null, security);
    }

    @GET
    @Path("assetExposure")
    public AssetExposureTxREST assetExposure(@QueryParam("auID") int auID, @QueryParam("pbID") int pbID,
                                             @QueryParam("asset") byte asset) {
        return exposureOfAsset(auID, pbID, asset, false);
    }

    @GET
    @Path("totalAssetExposure")
    public AssetExposureTxREST totalAssetExposure(@QueryParam("auID") int auID, @QueryParam("pbID") int pbID,
                                                  @QueryParam("asset") byte asset) {
        return exposureOfAsset(auID, pbID, asset, true);
    }

    @GET
    @Path("globalAssetExposure")
    public AssetExposureTxREST globalAssetExposure(@QueryParam("auID") int auID, @QueryParam("asset") byte asset) {
        return exposureOfAsset(auID, null, asset, false);
    }

    @GET
    @Path("globalTotalAssetExposure")
    public AssetExposureTxREST globalTotalAssetExposure(@QueryParam("auID") int auID,
                                                        @QueryParam("asset") byte asset) {
        return exposureOfAsset(auID, null, asset, true);
    }

    private SecurityExposureTxREST exposureOfSecurity(int auID, Integer pbID, byte security) {
        return answer(() -> {
            SecurityExposure exposure = new SecurityExposure();
            exposure.setSecurity(security);
            exposure.setExposure(market.exposure(auID, pbID, market.ofSecurity(security), false));
            return exposure;
        }, SecurityExposureTxREST::new, SecurityExposureTxREST::new);
    }

    private AssetExposureTxREST exposureOfAsset(int auID, Integer pbID, byte asset, boolean countAlive) {
        return answer(() -> {
            AssetExposure exposure = new AssetExposure();
            exposure.setAsset(asset);
            exposure.setExposure(market.exposure(auID, pbID, market.ofAsset(asset), countAlive));
            return exposure;
        }, AssetExposureTxREST::new, AssetExposureTxREST::new);
    }
}
