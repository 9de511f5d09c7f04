// Stand-in for the JusPay HyperSDK's reply handle (see in.juspay.services.HyperServices); the
// stand-in SDK never asks for a reply, so it hands none out.
package `in`.juspay.hypersdk.data

interface JuspayResponseHandler
