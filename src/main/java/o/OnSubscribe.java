package o;

/**
 * Single-method callback that receives an Emitter and may throw any exception.
 */
public interface OnSubscribe {
    void subscribe(Emitter emitter) throws Exception;
}
