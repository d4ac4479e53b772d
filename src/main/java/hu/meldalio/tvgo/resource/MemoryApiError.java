/*
 * API error of type TVGO_MEM_API_ERROR whose prefix is "H", taken from buildMessage. isApiError
 * returns fromMemory, so getUserMessage shows a message only when the three-argument constructor
 * got one together with fromMemory true.
 */
package hu.meldalio.tvgo.resource;

public class MemoryApiError extends ApiError {

    private boolean fromMemory = false;

    public MemoryApiError(int code) {
        super(code, ErrorType.TVGO_MEM_API_ERROR, null, buildMessage());
    }

    public MemoryApiError(Integer code) {
        super(code == null ? -1 : code, ErrorType.TVGO_MEM_API_ERROR, null, buildMessage());
    }

    public MemoryApiError(int code, String message, boolean fromMemory) {
        super(code, ErrorType.TVGO_MEM_API_ERROR, message, buildMessage());
        this.fromMemory = fromMemory;
    }

    public static String buildMessage() {
        return "H";
    }

    @Override
    public boolean isApiError() {
        return fromMemory;
    }

}
