/*
 * Transaction action that calls Transactions.begin and then writes a fixed string through the
 * transaction's writer.
 */
package o;

final class StringWriteAction implements Transaction.Action
{
    private String value;
    
    StringWriteAction(final String value) {
        this.value = value;
    }
    
    @Override
    public final void execute(final Transaction transaction) {
        Transactions.begin();
        transaction.writer.write(this.value);
    }
}
