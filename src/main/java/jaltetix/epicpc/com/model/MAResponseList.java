package jaltetix.epicpc.com.model;

import java.util.List;

/**
 * Main Class of Response received after webservice call for Fetching Tracking Status List.
 */
public class MAResponseList {
    private List<MAResponse> maResponseList;

    public List<MAResponse> getMaResponseList() {
        return maResponseList;
    }

    public void setMaResponseList(List<MAResponse> maResponseList) {
        this.maResponseList = maResponseList;
    }
}
