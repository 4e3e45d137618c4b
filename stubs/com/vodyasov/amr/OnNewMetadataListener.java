// Stand-in for com.vodyasov.amr's listener, which is not served: written from MainActivity's use.
package com.vodyasov.amr;

import java.util.List;

/** Receives what AudiostreamMetadataManager reads from a stream, on the main thread. */
public interface OnNewMetadataListener {
    void onNewHeaders(String stringUri, List<String> name, List<String> genre, List<String> br, List<String> pub, List<String> info);

    void onNewStreamTitle(String stringUri, String streamTitle);
}
