package unnamed

import jcifs.Address

/** A host the SMB name service found: its first address and every address it answers to. */
class SmbHost(val address: Address, val aliases: List<Address>)
