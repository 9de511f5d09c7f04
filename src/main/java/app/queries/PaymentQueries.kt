/*
 * Holds one JSON field map for payment options, where every wanted field is set to 1 and nested
 * objects list their sub-fields. Seven option sections share one identical shape, so a field added
 * to that shape has to be added to each copy inside the string.
 */
package app.queries

class PaymentQueries {

    companion object {
        /**
         * The sections are cards, netbanking, upi, wallet, payInEMI, bnpl and sharePayment, each
         * with layout fields and an items list whose entries carry an info object. paymentPartner
         * at the end flags only five of them, leaving out cards and sharePayment.
         */
        val schema = """{"sequence":1,"cards":{"paymentUi":1,"title":1,"uiLayout":1,"subPaymentUi":1,"items":{"ppid":1,"img":1,"title":1,"shortTitle":1,"description":1,"shortDescription":1,"redirection_url":1,"pg":1,"plan":1,"info":{"img":1,"title":1,"subtitle":1}}},"netbanking":{"paymentUi":1,"title":1,"uiLayout":1,"subPaymentUi":1,"items":{"ppid":1,"img":1,"title":1,"shortTitle":1,"description":1,"shortDescription":1,"redirection_url":1,"pg":1,"plan":1,"info":{"img":1,"title":1,"subtitle":1}}},"upi":{"paymentUi":1,"title":1,"uiLayout":1,"subPaymentUi":1,"items":{"ppid":1,"img":1,"title":1,"shortTitle":1,"description":1,"shortDescription":1,"redirection_url":1,"pg":1,"plan":1,"info":{"img":1,"title":1,"subtitle":1}}},"wallet":{"paymentUi":1,"title":1,"uiLayout":1,"subPaymentUi":1,"items":{"ppid":1,"img":1,"title":1,"shortTitle":1,"description":1,"shortDescription":1,"redirection_url":1,"pg":1,"plan":1,"info":{"img":1,"title":1,"subtitle":1}}},"payInEMI":{"paymentUi":1,"title":1,"uiLayout":1,"subPaymentUi":1,"items":{"ppid":1,"img":1,"title":1,"shortTitle":1,"description":1,"shortDescription":1,"redirection_url":1,"pg":1,"plan":1,"info":{"img":1,"title":1,"subtitle":1}}},"bnpl":{"paymentUi":1,"title":1,"uiLayout":1,"subPaymentUi":1,"items":{"ppid":1,"img":1,"title":1,"shortTitle":1,"description":1,"shortDescription":1,"redirection_url":1,"pg":1,"plan":1,"info":{"img":1,"title":1,"subtitle":1}}},"sharePayment":{"paymentUi":1,"title":1,"uiLayout":1,"subPaymentUi":1,"items":{"ppid":1,"img":1,"title":1,"shortTitle":1,"description":1,"shortDescription":1,"redirection_url":1,"pg":1,"plan":1,"info":{"img":1,"title":1,"subtitle":1}}},"paymentPartner":{"netbanking":1,"upi":1,"wallet":1,"payInEMI":1,"bnpl":1}}"""
    }
}
